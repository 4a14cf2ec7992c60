package app.util

import java.io.Closeable

object Util {
    /** Closes [closeable], ignoring any exception other than a runtime one. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
