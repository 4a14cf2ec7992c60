package app.ui

import androidx.fragment.app.Fragment
import booking.BookingFormFragment
import selection.MultiSelectFragment

class NavigationAction(
    private val payload: Any?,
    private val kind: Int
) : () -> Any {

    /**
     * Kind 1 opens the weekday multi-select dialog; other kinds produce log text.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "onBackStackChanged: Triggering onResumeFromPoppedFragment for ${payload as Fragment?}"
        1 -> {
            val fragment = payload as BookingFormFragment
            fragment.mainActivity?.let { activity ->
                val selectedDays = fragment.selectedDays ?: emptyList()
                val dialog = MultiSelectFragment().apply {
                    arguments = c4.c_2.a(
                        "ARG_SELECTION" to selectedDays,
                        "ARG_TITLE" to null
                    )
                }
                // Does nothing if the fragment has no main activity.
                activity.swapFragment(dialog, true, false)
            }
            Unit
        }
        2 -> "setupGalderixListener: url = ${payload as String?}"
        else -> "continueSignUp: offices = ${payload as List<*>?}"
    }
}
