/*
 * Serves two zero-argument callbacks chosen by kind. Kind 0 returns a swapFragment log line built
 * from a tag string and a fragment. Any other kind opens a date range picker for a booking form:
 * it moves focus off the date field, hides the keyboard, parses the field's "start - end" text
 * into two dates and logs them, then shows the picker seeded with those dates and today. The
 * chosen range comes back through DateRangeFormatter and a TextSetAndRefreshListener bound to the
 * field and fragment.
 */
package app.splash

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import app.booking.BookingCreationFragment
import app.booking.DateRangeFormatter
import app.booking.DateRangeLogger
import app.booking.TextSetAndRefreshListener
import app.core.DateUtils
import app.ui.DatePickerHelper
import java.util.Date
import kotlin.jvm.functions.Function0

internal class RecurringDatePickerListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                "${(first as String)}.swapFragment: newFragment = ${(second as Fragment)}"
            }
            else -> {
                val dateInput = second as TextInputEditText
                val fragment = first as BookingCreationFragment
                val refreshListener = TextSetAndRefreshListener(
                    dateInput,
                    fragment
                )
                // binding!! and getMainActivity()!! throw NullPointerException when either is
                // null.
                fragment.binding!!.focusView.requestFocus()
                // Fetches the system input method service so the keyboard can be closed before the
                // picker opens.
                val imm =
                    fragment.requireContext().getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(dateInput.windowToken, 2)
                val dateString = dateInput.text?.toString()
                // The split needs whitespace on both sides of the hyphen: "A - B" gives [A, B],
                // while "A-B" stays one part used as both start and end; null text makes every
                // derived value null.
                val dateParts = dateString?.split(Regex("\\s+-\\s+"))?.map { it.trim() }
                val startDateString = dateParts?.firstOrNull()
                val endDateString = dateParts?.lastOrNull()
                // Both strings, possibly null, go to parseDate with the same day, short month name
                // and year pattern.
                val startdate = DateUtils.parseDate(startDateString, "dd MMM yyyy")
                val enddate = DateUtils.parseDate(endDateString, "dd MMM yyyy")
                val rangeLog = DateRangeLogger(startdate, enddate)
                fragment.validationState.debug(rangeLog)
                val today = Date()
                val activity = fragment.getMainActivity()!!
                DatePickerHelper.showDateRangePicker(
                    startdate,
                    enddate,
                    today,
                    null,
                    activity,
                    { from, to -> DateRangeFormatter(refreshListener, fragment).invoke(Date(from), Date(to)) }
                )
                Unit
            }
        }
    }
}
