/*
 * Formats a nullable Date with the pattern dd MMM yyyy in the US locale and passes the text to the
 * callback; null gives an empty string.
 */
package app.galderix.ui

import app.core.DateFormatter
import java.util.Date
import java.util.Locale

class DateFormatAction(private val callback: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val date = p1 as Date?
        val t = if (date != null) {
            DateFormatter.format2("dd MMM yyyy", date, Locale.US)
        } else {
            ""
        }

        callback.invoke(t)
    }
}
