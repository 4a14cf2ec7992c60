/*
 * Chooses by kind between three log messages and opening a day-selection dialog from a booking
 * fragment.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.booking.BookingCreationFragment
import app.ui.callbacks.DaySelectionState

class NavigationAction(
    private val payload: Any?,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> "onBackStackChanged: Triggering onResumeFromPoppedFragment for ${payload as Fragment?}"
        1 -> {
            val fragment = payload as BookingCreationFragment
            // If the fragment has no main activity, nothing opens, but Unit is still returned.
            fragment.mainActivity?.let { activity ->
                val selectedDays = fragment.selectedDays ?: emptyList()
                val dialog = DaySelectionState().apply {
                    arguments = bundleOf(
                        "ARG_SELECTION" to selectedDays,
                        "ARG_TITLE" to null
                    )
                }
                activity.addFragment(dialog, true, false)
            }
            Unit
        }
        2 -> "setupGalderixListener: url = ${payload as String?}"
        else -> "continueSignUp: offices = ${payload as List<*>?}"
    }
}
