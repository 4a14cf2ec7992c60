package com.selbevia.origo.api.dynamicGuard

import android.os.Build
import com.selbevia.origo.logger.OrigoLogger
import java.io.File
import org.slf4j.Logger

/**
 * Base of the SDK's run-time guards: the shared logger, and the root check that the guards run.
 */
abstract class DynamicGuards {

    companion object {
        @JvmStatic
        val logger: Logger = OrigoLogger.getLoggerFactory().getLogger(DynamicGuards::class.java.simpleName)
    }

    /** Tells whether the device is rooted; also holds the string-hiding helpers of the guard messages. */
    object RootChecker {
        private val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk",
        )

        // Opaque counters stepped by the guards.
        @JvmField
        var primaryCounter: Int = 0

        @JvmField
        var secondaryCounter: Int = 1

        /** A device is taken as rooted when it is built with test keys or holds a su binary. */
        @JvmStatic
        fun isRooted(): Boolean =
            Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

        /** String-hiding helper: hands on the hidden text it is given (empty in this tree); decodes nothing. */
        @JvmStatic
        fun decodeString(text: String, key: Int, out: Array<Any?>) {
            out[0] = text
        }

        /** String-hiding helper for a hidden method name; the name table is empty in this tree. */
        @JvmStatic
        fun decodeName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            out[0] = ""
        }
    }
}
