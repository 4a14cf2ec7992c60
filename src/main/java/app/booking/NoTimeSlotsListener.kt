package app.booking

import android.content.DialogInterface

/**
 * Buttons of the "no time slots" dialog over the facility list: OK keeps the list to look at,
 * Cancel goes back to the booking form to pick another date or time.
 */
class NoTimeSlotsListener(private val fragment: FacilitySelectionFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            fragment.mainActivity?.navigateBack(null)
        }
    }
}
