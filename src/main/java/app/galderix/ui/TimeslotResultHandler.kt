/*
 * Applies a timeslot fetch result to OneTimeBookingFragment, either filling its start-time
 * dropdown or reporting an error snackbar.
 */
package app.galderix.ui

import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.TimeSlotInfo
import app.di3.StringIds

class TimeslotResultHandler(
    val owner: OneTimeBookingFragment,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        // Dispatches on the raw status ordinal: 0 carries the loaded data, 2 is ignored.
        when (resource.status.ordinal) {
            0 -> {
                // Null data becomes an empty list, and the list is set and logged before the
                // dropdown is initialized.
                owner.setStartTimeList(resource.data as List<TimeSlotInfo>? ?: emptyList())
                owner.logger.debug(StartTimesLog(owner))
                owner.getMainActivity()?.hideProgress()
                owner.initStartTimeDropdown()
            }
            2 -> {}
            else -> {
                owner.getMainActivity()?.hideProgress()
                owner.getMainActivity()?.showSnackbar(
                    StringIds.unable_to_fetch_timeslots,
                    resource.message,
                )
            }
        }
    }
}
