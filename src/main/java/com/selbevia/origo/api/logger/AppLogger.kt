package com.selbevia.origo.api.logger

/**
 * Writes one "label value" pair of a log or toString text into the builder that is being filled.
 */
object AppLogger {

    @JvmStatic
    fun append(label: String, value: Any?, builder: StringBuilder) {
        builder.append(label).append(value)
    }

    @JvmStatic
    fun appendField(label: String, value: Any?, builder: StringBuilder) = append(label, value, builder)

    @JvmStatic
    fun appendValue(label: String, value: Any?, builder: StringBuilder) = append(label, value, builder)
}
