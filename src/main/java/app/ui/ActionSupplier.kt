package app.ui

import androidx.fragment.app.setFragmentResult
import app.booking.BookingCreationFragment
import app.booking.FacilityDetailsFragment
import app.booking.SelectionResultLogger
import androidx.core.os.bundleOf
import results.ResultLauncher

class ActionSupplier(
    val target: Any?, val kind: Int,
) : Function0<Any?> {

    /**
     * kind selects the behaviour and fixes target's type: 0 needs a ResultLauncher, 1 a String,
     * anything else a FacilityDetailsFragment; a mismatch throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> "launchEnableBluetoothRequest: btPermissionLauncher = ${target as ResultLauncher<*>}"
            1 -> "handleIntent: action = ${target as String}"
            else -> {
                val f = target as FacilityDetailsFragment
                f.callbacks.log(SelectionResultLogger(f))

                // The result is set before popping back so the booking screen can read it as it
                // returns to the front.
                f.setFragmentResult(
                    "FacilityDetailsFragment#SELECTION_RESULT",
                    bundleOf(
                        "FacilityDetailsFragment#KEY_FACILITY" to f.facilityTimeSlot.facility,
                        "FacilityDetailsFragment#KEY_TIMESLOTS" to f.selectedTimeSlots,
                        "FacilityDetailsFragment#KEY_ALL_SELECTED" to f.allSelected,
                        "FacilityDetailsFragment#KEY_MONTHLY_OPTION" to f.monthlyOption,
                    ),
                )
                f.getMainActivity()?.popBackStackTo(
                    BookingCreationFragment::class.java,
                )
                Unit
            }
        }
}
