/*
 * Formats a nullable Date as "dd MMM yyyy" in the US locale, or gives an empty string for null,
 * then passes the result to the wrapped callback.
 */
package app.galderix.ui

import app.core.DateFormatter
import java.util.Date
import java.util.Locale

class DateFormatCallback(private val callback: Function1<String?, Unit?>) : Function1<Date?, Unit?> {
    override fun invoke(date: Date?) {
        val locale = Locale.US
        val formatted = if (date != null) DateFormatter.format2("dd MMM yyyy", date, locale) else ""
        callback(formatted)
    }
}
