package app.booking

import android.content.DialogInterface

/** The "no facilities" dialog has only OK: there is nothing to pick, so it goes back to the form. */
class NoFacilitiesListener(private val fragment: FacilitySelectionFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.mainActivity?.navigateBack(null)
        }
    }
}
