/*
 * Opens a date range picker for the reason field when called as a plain function, seeded with the
 * range the field already holds. It reads the start and end from the field's text with the "dd MMM
 * yyyy" pattern. It allows dates from now up to today plus dayOffset days, with no upper limit
 * when dayOffset is null. It sends the chosen range through DateRangeFormatter to a
 * SearchTextBinder bound to the same field.
 */
package app.event.cancellation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import app.logging.DeferredLogMessage
import app.ui.DatePickerHelper
import app.core.DateUtils
import java.util.Date

class ApplyDateRangeAction(
    private val fragment: EventEditorFragment,
    private val reasonInput: TextInputEditText,
    private val dayOffset: Int?
) : () -> Unit {
    override fun invoke() {
        val onDateRangeApplied = SearchTextBinder(reasonInput, fragment)
        // Hide keyboard
        fragment.binding!!.contentLayout.requestFocus()
        val imm =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(reasonInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        // Retrieve and parse start and end dates for date range picker
        val dates = reasonInput.text?.toString()?.split(Regex("\\s+-\\s+"))?.map { it.trim() }

        // Text without a spaced dash splits into one element, so firstOrNull and lastOrNull return
        // the same string and both picker defaults parse from it.
        val startDateString = dates?.firstOrNull()
        val endDateString = dates?.lastOrNull()

        val startDefault = DateUtils.parseDate(startDateString, "dd MMM yyyy")
        val endDefault = DateUtils.parseDate(endDateString, "dd MMM yyyy")
        fragment.actionQueue.debug(DeferredLogMessage(2, startDefault, endDefault))

        // Show date range picker
        DatePickerHelper.showDateRangePicker(
            from = startDefault,
            to = endDefault,
            firstActivationDate = Date(),
            lastActivationDate = dayOffset?.let { app.log.DateUtils.addDays(app.log.DateUtils.stripTime(Date()), it) },
            activity = fragment.getMainActivity()!!,
            onDatesSelected = { from, to -> DateRangeFormatter(onDateRangeApplied, fragment).invoke(Date(from), Date(to)) }
        )
    }
}
