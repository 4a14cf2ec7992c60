/*
 * Formats the check-in and check-out dates as day, short month and year in the US locale, uses an
 * empty string for a missing date, and passes the range resource text built from both to the
 * callback.
 */
package app.booking

import app.core.DateFormatter
import app.di3.Resources2
import java.util.Date
import java.util.Locale

class DateRangeFormatter(
    private val callback: TextSetAndRefreshListener,
    private val fragment: BookingCreationFragment,
) : (Date?, Date?) -> Unit {
    override fun invoke(checkIn: Date?, checkOut: Date?) {
        val appLocale = Locale.US
        val startDate = if (checkIn != null) DateFormatter.format2("dd MMM yyyy", checkIn, appLocale) else ""
        val endDate = if (checkOut != null) DateFormatter.format2("dd MMM yyyy", checkOut, appLocale) else ""
        val rangeText = fragment.getString(Resources2.StringIds.range_dash_string, startDate, endDate)
        callback(rangeText)
    }
}
