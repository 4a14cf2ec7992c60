package app.analytics2

import android.content.Context
import com.selbevia.origo.analytics.crypto.f_2

class AnalyticsChecker(private val context: Context) {

    /**
     * Returns f_2.a for this context as is.
     */
    fun isTrackingAvailable(): Boolean {
        return f_2.a(context)
    }
}
