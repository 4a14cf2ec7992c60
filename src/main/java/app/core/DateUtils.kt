/*
 * Formats and parses dates with SimpleDateFormat. DateUtils exposes the format and parse helpers
 * as static members for Java callers.
 */
package app.core

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun formatMillis(
    millis: Long, pattern: String?, locale: Locale
): String {
    // Zero is treated as no value and yields an empty string. Any other value, negative included,
    // is formatted in the default time zone.
    if (millis == 0L) return ""
    val cal = Calendar.getInstance()
    cal.timeInMillis = millis
    return SimpleDateFormat(pattern, locale).format(cal.time)
}

fun formatDate(pattern: String?, date: Date?, locale: Locale): String {
    return if (date == null) {
        ""
    } else {
        DateFormatter.format2(pattern, date, locale)
    }
}

fun parseDate(text: String?, pattern: String): Date? {
    return try {
        // Null text, or text that does not parse with the pattern, gives null. Parsing always uses
        // Locale.US, whatever the device locale is.
        text?.let { SimpleDateFormat(pattern, Locale.US).parse(it) }
    } catch (e: Exception) {
        null
    }
}

fun getCalendarField(date: Date, field: Int): Int =
    Calendar.getInstance().apply {
        time = date
    }.get(field)

/** The date helpers above, called as `DateUtils.formatDate(...)`. */
object DateUtils {
    @JvmStatic
    fun formatMillis(millis: Long, pattern: String?, locale: Locale): String =
        app.core.formatMillis(millis, pattern, locale)

    @JvmStatic
    fun formatDate(pattern: String?, date: Date?, locale: Locale): String =
        app.core.formatDate(pattern, date, locale)

    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date? = app.core.parseDate(text, pattern)
}
