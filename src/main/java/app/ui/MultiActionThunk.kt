/*
 * Wraps one payload and an integer kind as a no-argument function, so one class can stand in for
 * several different actions wherever a () -> Any? is expected. invoke picks a branch by kind and
 * casts payload to the type that branch needs; some branches only build a log message string and
 * return it, others act on a screen and return Unit. A payload of the wrong type, or null, makes
 * the cast throw.
 */
package app.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.booking.BookingCreationFragment
import app.logging2.DeleteResult
import app.ui.callbacks.DaySelectionState
import com.jalletia.common.model.Resource
import com.jalletia.one.view.activity.LoginActivity

class MultiActionThunk(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0 to 5 have their own branches; any other value falls to the DeleteResult branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val value = payload as CharSequence
            "helperText: value = $value"
        }
        1 -> {
            val maxCreditsData = payload as Resource<*>
            "getBookingCredits: maxCreditsData = $maxCreditsData"
        }
        2 -> {
            val this_ = payload as LoginActivity
            this_.finish()
            Unit
        }
        3 -> {
            val username = payload as String
            "timerJob: username = $username"
        }
        4 -> {
            val this_ = payload as DaySelectionState
            // Throws when binding is null.
            val binding = this_.binding!!
            // mapOf keeps insertion order, so selected days come out Sunday to Saturday; if two
            // day fields held equal values, the later checkbox would overwrite the earlier.
            val checkedStates = mapOf(
                this_.daySunday to binding.firstDayCheckBox.isChecked,
                this_.dayMonday to binding.secondDayCheckBox.isChecked,
                this_.dayTuesday to binding.thirdDayCheckBox.isChecked,
                this_.dayWednesday to binding.fourthDayCheckBox.isChecked,
                this_.dayThursday to binding.fifthDayCheckBox.isChecked,
                this_.dayFriday to binding.sixthDayCheckBox.isChecked,
                this_.daySaturday to binding.seventhDayCheckBox.isChecked,
            )
            // null rather than an empty list when no box is checked, and the receiver gets that
            // null.
            val selectedDays = checkedStates.filter { it.value }.map { it.key }.takeIf { it.isNotEmpty() }
            this_.selectionSubject.debug { "selectedDays = $selectedDays" }
            // A fragment-result listener registered for this same request key string receives the
            // day list under KEY_SELECTION.
            this_.setFragmentResult(
                "DaySelectionFragment#SELECTION_RESULT",
                bundleOf("DaySelectionFragment#KEY_SELECTION" to selectedDays)
            )
            // With mainActivity null the result is still set but no navigation happens.
            this_.mainActivity?.navigateBack(null)
            Unit
        }
        5 -> {
            // The booking form's "next": builds the booking request from the form and asks what
            // it costs before the summary opens; BookingCreationFragment.confirmBooking holds it.
            (payload as BookingCreationFragment).confirmBooking()
            Unit
        }
        else -> {
            val result = payload as DeleteResult
            "clearAppData:   isSuccessful = ${result.isSuccessful}"
        }
    }
}
