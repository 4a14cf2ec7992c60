/*
 * Works like DatePickerCallback for a range: it logs the picker's current start and end and passes
 * the picked pair on as two Dates.
 */
package app.ui

import androidx.core.util.Pair as LongRangePair
import app.log.truncate
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date

class DateRangeCallback(val picker: MaterialDatePicker<*>, val onRangeSelected: (Date, Date) -> Unit) : (LongRangePair<Long, Long>) -> Unit {
    override fun invoke(it: LongRangePair<Long, Long>) {
        // A null selection or a null element falls back to 0L. These values are only logged, while
        // the pair passed in is what goes to onRangeSelected.
        val startDate = (picker.selection as LongRangePair<*, *>?)?.first as Long? ?: 0L
        val startTruncatedDate = Date(startDate).truncate(10)
        val endDate = (picker.selection as LongRangePair<*, *>?)?.second as Long? ?: 0L
        val endTruncatedDate = Date(endDate).truncate(10)
        DatePickerHelper.logger.debug { "startTruncatedDate = $startTruncatedDate endTruncatedDate = $endTruncatedDate" }
        val nextFromTime = Date(it.first)
        val nextToTime = Date(it.second)
        onRangeSelected(nextFromTime, nextToTime)
    }

}
