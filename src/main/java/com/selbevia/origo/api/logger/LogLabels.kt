package com.selbevia.origo.api.logger

/** The labels [DiagnosticLogger] writes for its levels (0 trace, 1 error, 2 warn, 3 debug, 4 info). */
object LogLabels {
    object Levels {
        @JvmField
        val labels: Map<Int, String> = mapOf(0 to "T", 1 to "E", 2 to "W", 3 to "D", 4 to "I")
    }
}
