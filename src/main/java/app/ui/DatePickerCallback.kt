/*
 * Receives the chosen date in epoch milliseconds, logs the picker's current selection, and passes
 * the chosen date on as a Date.
 */
package app.ui

import app.log.truncate
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date

class DatePickerCallback(val picker: MaterialDatePicker<*>, val onDateSelected: (Date) -> Unit) : (Long) -> Unit {
    override fun invoke(it: Long) {

        // With no selection, the logged start falls back to 0L.
        val startDate = (picker.selection as Long?) ?: 0L

        val startTruncatedDate = Date(startDate).truncate(10)
        DatePickerHelper.logger.debug { "startTruncatedDate = $startTruncatedDate" }

        val nextTime = Date(it)
        onDateSelected(nextTime)

    }

}
