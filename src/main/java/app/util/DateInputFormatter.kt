package app.util

import app.core.formatDate
import app.core.parseDate
import java.util.Locale

/**
 * Turns a date as the booking form shows it ("dd MMM yyyy", e.g. "05 Mar 2024") into the form the
 * booking API takes ("dd-MM-yyyy"). Text that does not parse is passed on as it is (null as ""),
 * so the API reports the bad date.
 */
object DateInputFormatter {
    @JvmStatic
    fun format(text: String?): String {
        val date = parseDate(text?.trim(), "dd MMM yyyy") ?: return text.orEmpty()
        return formatDate("dd-MM-yyyy", date, Locale.US)
    }
}
