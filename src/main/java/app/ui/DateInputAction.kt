/*
 * Bundles three unrelated deferred actions chosen by an integer kind, casting its two untyped
 * arguments as each kind expects. Kinds 0 and 1 only build log text, one from a day-of-week rule
 * and one from a fragment swap. Any other kind opens a date picker for a booking form's date
 * field. It clears focus and the keyboard, parses the field's current text, logs the result, and
 * writes the picked date back in the same pattern.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.booking.BookingCreationFragment
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.viewxt.DateValidatorExcludeDaysOfWeek
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateInputAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val dayOfWeek = first as String?
            val rule = second as DateValidatorExcludeDaysOfWeek
            "isValid: dayOfWeek = $dayOfWeek | excludedDaysOfWeek = ${rule.excludedDaysUpper}"
        }
        1 -> {
            val tag = first as String
            val current = second as Fragment?
            "$tag.swapFragment: currentFragment = $current"
        }
        else -> {
            val fragment = first as BookingCreationFragment
            val dateInputEditText = second as TextInputEditText
            val binding = fragment.binding!!
            // Move focus away from the date field before the picker opens
            binding.focusView.requestFocus()
            val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dateInputEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val dateString = dateInputEditText.text?.toString()
            // Blank, null or differently formatted text becomes null instead of throwing, so the
            // picker then opens with no preselected date.
            val selectedDate = try {
                // Locale.US fixes the month abbreviations, so text written by the callback below
                // always parses again here.
                SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString)
            } catch (e: Exception) {
                null
            }
            fragment.validationState.debug(DateLogSupplier(selectedDate, 0))
            val today = Date()
            // The double-bang assertions on binding and mainActivity throw if the fragment has
            // lost its view or activity, before any picker is shown.
            val mainActivity = fragment.mainActivity!!
            // The picker's selection replaces the field text, formatted as "dd MMM yyyy".
            DatePickerHelper.showDatePicker(
                selectedDate, today, null, mainActivity,
                { selection ->
                    dateInputEditText.setText(
                        SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(selection))
                    )
                }
            )
            // This branch returns Unit only to satisfy the Any return type of invoke.
            Unit
        }
    }
}
