/*
 * Opens a date picker for the one-time booking date field, prefilled with the date already shown
 * there, with the current time as first activation date and no last one. The picked millis are
 * wrapped in a Date and handed to DateFormatAction with a DateSelectionCallback for the fragment.
 */
package app.galderix.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.booking.DateSelectedEvent
import app.databinding.DateInputBinding
import app.ui.DatePickerHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateSearchAction(
    val fragment: OneTimeBookingFragment,
    val binding: DateInputBinding,
) : () -> Unit {

    override fun invoke() {
        val dateField = binding.textInputSelectionDate
        val callback = DateSelectionCallback(fragment)
        // Focus moves to the root and the keyboard is hidden before the picker appears, so the
        // keyboard does not stay open over it.
        fragment.binding!!.root.requestFocus()
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(dateField.textInputEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        val currentDate = try {
            val s = dateField.text?.toString()
            // Text not in the dd MMM yyyy US-English form throws here, and the picker then opens
            // without a preset date.
            if (s != null) SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s) else null
        } catch (e: Exception) { null }
        fragment.logger.debug(DateSelectedEvent(currentDate, 1))
        DatePickerHelper.showDatePicker(
            currentDateText = currentDate,
            firstActivationDate = Date(),
            lastActivationDate = null,
            activity = fragment.getMainActivity()!!,
            onDateSelected = { millis -> DateFormatAction(callback).invoke(Date(millis)) },
        )
    }
}
