package com.jalletia.one.event.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Parses this text with the pattern in Locale.US; null when it does not parse. */
internal fun String.safeDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.US).parse(this)
} catch (e: Exception) {
    null
}

/** This epoch-millisecond value as a Date. */
internal val Long.date: Date
    get() = Date(this)

/** Formats this date with the pattern in the given locale. */
internal fun Date.format(pattern: String, locale: Locale): String =
    SimpleDateFormat(pattern, locale).format(this)
