/*
 * Turns an optional start and end date into one range string through the fragment's resources and
 * passes it to the callback.
 */
package app.event.cancellation

import app.R
import app.core.DateFormatter
import java.util.Date
import java.util.Locale

class DateRangeFormatter(
    private val callback: SearchTextBinder,
    private val fragment: EventEditorFragment
) :
    (Date?, Date?) -> Unit {
    override fun invoke(p1: Date?, p2: Date?) {
        // Each date uses day, short English month and four-digit year, and a missing date becomes
        // an empty part instead of skipping the callback.
        val startDateText = p1?.let { DateFormatter.format2("dd MMM yyyy", it, Locale.US) } ?: ""
        val endDateText = p2?.let { DateFormatter.format2("dd MMM yyyy", it, Locale.US) } ?: ""
        val range = fragment.getString(
            R.string.range_dash_string,
            startDateText,
            endDateText
        )
        callback(range)
    }
}
