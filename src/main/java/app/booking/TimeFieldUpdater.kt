package app.booking

import app.core.DateUtils
import app.databinding.BookingFormBinding
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

/**
 * Shows the picked time and sets the end time 15 minutes later, using 11:59 PM instead of
 * rolling over to midnight.
 */
class TimeFieldUpdater(
    private val field: TextInputEditText,
    private val binding: BookingFormBinding,
) : Function1<String?, Unit> {
    override fun invoke(selectedTime: String?) {
        field.setText(selectedTime)
        // The time must be in "hh:mm a" form; if it cannot be parsed, endTimeDate is null.
        val baseDate = DateUtils.parseDate(selectedTime, "hh:mm a")
        val endTimeDate = baseDate?.let {
            // For example, 10:50 PM gives 11:05 PM, and 11:45 PM would give 12:00 AM.
            val endTime = DateUtils.formatDate("hh:mm a", app.log.DateUtils.addMinutes(it, 15), Locale.US)
            // An end that wraps past midnight would fall on the next day, so the end is capped at
            // 11:59 PM; this covers later starts such as 11:50 PM too.
            val endDate = DateUtils.parseDate(endTime, "hh:mm a")
            if (endDate != null && endDate < it) DateUtils.parseDate("11:59 PM", "hh:mm a") else endDate
        }
        binding.textInputEditEndTime.setText(DateUtils.formatDate("hh:mm a", endTimeDate, Locale.US))
    }
}
