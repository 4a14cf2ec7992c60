/*
 * Opens the facility's floor plan file path with an ACTION_VIEW intent. Any exception from parsing
 * or starting the activity, such as ActivityNotFoundException, is reported through callbacks.error
 * and shown as an invalid-floor-plan snackbar.
 */
package app.booking

import android.content.Intent
import android.net.Uri
import android.view.View
import app.auth.DeferredMessage
import app.di3.StringIds

class FloorPlanClickListener(private val fragment: FacilityDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            val uri = Uri.parse(fragment.facilityTimeSlot.facility?.floorPlanFile?.fullPath)
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exc: Exception) {
            fragment.callbacks.error(exc, DeferredMessage(fragment, 1))
            fragment.getMainActivity()?.showSnackbar(StringIds.error_invalid_floor_plan)
        }
    }
}
