/*
 * Callback whose kind, fixed at construction, picks the branch every call takes. For kind 0 it
 * turns the loading, success and failure states of an end-time slot request into progress,
 * snackbar and dropdown updates on the owner. For other kinds it ignores the value's content and
 * only re-runs the owner's field validation.
 */
package app.galderix.ui

import app.R
import app.event.cancellation.EventEditorFragment
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.galderix.model.TimeSlotInfo

/**
 * Kind 0 handles end-time slots for QuickGalderixBookingFragment; any other kind revalidates an
 * EventEditorFragment, and the casts fail if owner does not match the kind.
 */
class TimeSlotsResultHandler(private val owner: AnalyticsBaseFragment, private val kind: Int) : Function1<Any?, Unit>
{
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                var fragment = owner as QuickGalderixBookingFragment
                var resource: Resource<*> = value as Resource<*>
                when (resource.status) {
                    Status.LOADING -> fragment.getMainActivity()?.showProgress()
                    Status.SUCCESS -> {
                        // Null data counts as an empty list. The cast is unchecked, so the element
                        // types are not verified here.
                        fragment.endTimeSlots = (resource.data as List<TimeSlotInfo>?) ?: emptyList()
                        fragment.scheduler.debug { "loadTimeSlots: endTimeSlots = ${fragment.endTimeSlots}" }
                        fragment.getMainActivity()?.hideProgress()
                        if (!fragment.endTimeSlots.isEmpty()) {
                            // The first slot is preselected, so endTime is set without user
                            // action; slots [10:00, 10:30] start with 10:00.
                            val selectedEndTime = fragment.endTimeSlots.firstOrNull()
                            fragment.endTime = selectedEndTime
                            // Passed true only when both the start time and the end time are set.
                            fragment.getMainActivity()?.setProgressVisible(fragment.selectedTime != null && fragment.endTime != null)
                            fragment.binding!!.textInputDropdownEndTime.apply {
                                textTransformation = TimeSlotTimeMapper()
                                setText(selectedEndTime?.time)
                                this.value = selectedEndTime
                                onItemSelectedListener = { item, _ ->
                                    // A new end time enables done once a start time is set too.
                                    fragment.endTime = item as? TimeSlotInfo
                                    fragment.getMainActivity()?.setProgressVisible(fragment.selectedTime != null && fragment.endTime != null)
                                }
                                // The items are set after the listener and the initial value are
                                // in place.
                                setListItems(fragment.endTimeSlots)
                            }
                        } else {
                            // An empty result leaves the earlier endTime and dropdown items
                            // unchanged.
                            fragment.getMainActivity()?.showSnackbar(R.string.unable_to_fetch_timeslots)
                        }
                    }
                    Status.ERROR -> {
                        fragment.getMainActivity()?.hideProgress()
                        fragment.getMainActivity()?.showSnackbar(R.string.unable_to_fetch_timeslots, resource.message)
                    }
                    else -> {
                        fragment.getMainActivity()?.hideProgress()
                        fragment.getMainActivity()?.showSnackbar(R.string.unable_to_fetch_timeslots, resource.message)
                    }
                }
            }
            else -> {
                var args = owner as EventEditorFragment
                // A null or non-String value throws here, before validation runs.
                var arg = value as String
                args.run { validateFields(false) }
            }
        }
    }
}
