/*
 * Moves focus to focusView, then passes the picked time, or defaultDate when none is picked, to
 * the callback as "hh:mm a" in US locale. For example, 14:05 becomes "02:05 PM", and an empty
 * string is passed when both are null.
 */
package app.booking

import app.core.DateFormatter
import java.util.Date
import java.util.Locale

class TimePickedCallback(private val fragment: BookingCreationFragment, private val callback: (String) -> Unit, private val defaultDate: Date?) : (Date?) -> Unit {
    override fun invoke(p1: Date?) {
        fragment.binding!!.focusView.requestFocus()
        callback((p1 ?: defaultDate)?.let { DateFormatter.format2("hh:mm a", it, Locale.US) }.orEmpty())
    }
}
