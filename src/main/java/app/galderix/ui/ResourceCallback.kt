/*
 * Routes each resource result by variant. For variant 0, a success stores the returned end slots,
 * hides progress and rebuilds the end-time dropdown, and an error hides progress and shows a
 * snackbar. Any other status does nothing.
 */
package app.galderix.ui

import app.event.cancellation.EventEditorFragment
import app.splash.ContentActivity
import app.di3.StringIds
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.common.model.Status

/**
 * Callback for Resource responses. Variant 0 handles the end time slots of a
 * one-time booking; any other variant forwards the resource to the event editor.
 */
class ResourceCallback(
    val fragment: AnalyticsBaseFragment,
    val variant: Int
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (variant) {
            0 -> {
                // The variant must match the fragment type: pairing 0 with any other fragment
                // makes this cast throw ClassCastException, and so does any other variant with a
                // fragment that isn't an EventEditorFragment.
                val f = fragment as OneTimeBookingFragment
                val data: List<TimeSlotInfo>
                when (resource.status) {
                    Status.SUCCESS -> {
                        // A null payload becomes an empty list, so the dropdown is rebuilt with no
                        // entries.
                        data = resource.data as List<TimeSlotInfo>? ?: emptyList()
                        f.setEndTimeList(data)
                        f.logger.debug { "fetchEndTimes: endTimeList = $data" }
                        f.getMainActivity()?.hideProgress()
                        f.initEndTimeDropdown()
                    }
    
                    Status.ERROR -> {
                        // The activity is looked up twice; if it is detached, both the progress
                        // hide and the snackbar are skipped.
                        val content = f.getMainActivity()
                        content?.hideProgress()
                        val activity = f.getMainActivity()
                        if (activity != null) {
                            ContentActivity.showSnackbar(
                                activity,
                                StringIds.unable_to_fetch_timeslots,
                                resource.message
                            )
                        }
                    }
    
                    else -> {}
                }
            }

            else -> {
                (fragment as EventEditorFragment).handleResource(resource)
            }
        }
    }
}
