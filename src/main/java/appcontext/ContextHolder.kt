package appcontext

import android.content.Context

/**
 * Holds the application context; the DI graph sets it when it builds sessionCache.
 */
object ContextHolder {
    @JvmStatic
    var context: Context? = null
}
