/*
 * Opens a date picker for an editor date field, allowing dates from now up to a limit taken from
 * the invite settings for the event's recurrence type. The field's current text, if it parses,
 * becomes the preselected date. A picked date goes to an OtpResourceObserver wrapping a
 * SearchTextBinder for the same field.
 */
package app.event.cancellation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.accountswitch.LogMessageSupplier
import app.log.DateUtils
import app.ui.DatePickerHelper
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.event.constants.RecurrenceType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows a date picker for the date input, limited by the invite settings.
 */
class DatePickerAction(
    private val dateInput: TextInputEditText, private val fragment: EventEditorFragment
) : () -> Unit {
    override fun invoke() {
        // The limit is the configured maximum minus one, so a maximum of 30 allows today plus 29
        // days; a missing setting leaves lastActivationDate null.
        val inviteSetting = getInviteSetting(fragment.cacheViewModel)
        // Number of days after today that may still be picked
        val dayLimit =
            if (fragment.recurrenceType == RecurrenceType.ONE_TIME) inviteSetting?.maxDayOneTimeEvent?.minus(
                1
            ) else inviteSetting?.maxDayRecurringEvent?.minus(1)

        val actionBlur = SearchTextBinder(dateInput, fragment)

        // Focus leaves the input before the keyboard is hidden and the picker opens.
        fragment.binding!!.contentLayout.requestFocus()

        // Hide keyboard first
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(dateInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        val text1 = dateInput.text?.toString()

        var previousDate: Date? = null

        if (text1 != null) {
            // Text that does not match the dd MMM yyyy pattern, such as an empty field, throws and
            // is ignored, leaving no preselected date.
            try {
                previousDate =
                    SimpleDateFormat("dd MMM yyyy", Locale.US).parse(text1)
            } catch (e: Exception) {
            }
        }

        fragment.actionQueue.debug(LogMessageSupplier(previousDate, 3))

        DatePickerHelper.showDatePicker(
            currentDateText = previousDate,
            firstActivationDate = Date(),
            lastActivationDate = dayLimit?.let { DateUtils.addDays(DateUtils.stripTime(Date()), it) },
            activity = fragment.getMainActivity()!!,
            onDateSelected = { millis -> OtpResourceObserver(actionBlur, 0).invoke(Date(millis)) })
    }
}
