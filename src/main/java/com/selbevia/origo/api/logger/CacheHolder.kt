package com.selbevia.origo.api.logger

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * What [DiagnosticLogger] writes with once the SDK has set it as its [DiagnosticLogger.contextRef]: the app
 * context, the tag used when a logger has none, whether entries are written at all, and the formats of the log
 * file's name and of its lines.
 */
class CacheHolder(@JvmField val config: Config) {

    class Config(
        @JvmField val context: Context,
        @JvmField val defaultTag: String,
        @JvmField val consoleEnabled: Boolean,
        private val formatter: Formatter?,
    ) {
        fun formatter(): Formatter? = formatter

        companion object {
            /** The context of the config in args[0]; the selector numbers only steer the caller's own flow. */
            @JvmStatic
            fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? = (args[0] as Config).context
        }
    }

    /**
     * The per-thread date and date formats of the log: [fileDateFormat] names the day's file, [lineDateFormat]
     * stamps each line, [lineFormat] lays out (time, pid, tid, level, tag, message).
     */
    class Formatter(@JvmField val lineFormat: String, fileDatePattern: String, lineDatePattern: String) {
        @JvmField
        val currentDate: ThreadLocal<Date> = ThreadLocal.withInitial { Date() }

        @JvmField
        val fileDateFormat: ThreadLocal<SimpleDateFormat> =
            ThreadLocal.withInitial { SimpleDateFormat(fileDatePattern, Locale.ENGLISH) }

        @JvmField
        val lineDateFormat: ThreadLocal<SimpleDateFormat> =
            ThreadLocal.withInitial { SimpleDateFormat(lineDatePattern, Locale.ENGLISH) }

        companion object {
            /** String-hiding helper: the hidden literals are empty in this tree and are handed back as they are. */
            @JvmStatic
            fun decodeString(first: Int, second: Int, encoded: String, out: Array<Any?>) {
                out[0] = encoded
            }
        }
    }

    companion object {
        /** The config of the holder in args[0]. */
        @JvmStatic
        fun config(args: Array<Any?>): Config = (args[0] as CacheHolder).config
    }
}
