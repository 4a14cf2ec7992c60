package app.core

import java.io.Closeable
import java.io.IOException

/** Stream helpers for file copies. */
object IoUtils {
    /** Closes [closeable] if there is one; a failure to close is ignored, as after a finished copy. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }
}
