package app.event.cancellation

import app.core.DateFormatter
import java.util.Date
import java.util.Locale

/**
 * Callback that moves focus to the editor content, formats the selected time
 * and passes the formatted string to [onFormatted].
 *
 * @param holder editor whose content layout receives focus.
 * @param onFormatted callback that receives the formatted string.
 * @param defaultDate date used as fallback when the selected date is null.
 */
class TimeFormatCallback(
    private val holder: EventEditorFragment,
    private val onFormatted: (String) -> Unit,
    private val defaultDate: Date?,
) : (Date?) -> Unit {

    /**
     * When invoked, requests focus for the editor content, formats [date] as a
     * 12-hour time in the US locale and passes the result to [onFormatted].
     *
     * @param date the selected date/time value.
     */
    override fun invoke(date: Date?) {
        // Throws if the editor binding is already null, so this must only run while the view
        // exists.
        holder.binding!!.contentLayout.requestFocus()
        // A null selection falls back to defaultDate; if both are null the callback receives an
        // empty string instead of being skipped.
        val selectedDate = date ?: defaultDate
        val formatted = selectedDate?.let {
            // Locale.US keeps the AM/PM marker in English whatever the device locale; for example
            // 14:05 becomes "02:05 PM".
            DateFormatter.format2(
                "hh:mm a", it, Locale.US
            )
        }.orEmpty()
        onFormatted(formatted)
    }
}
