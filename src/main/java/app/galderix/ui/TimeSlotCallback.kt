/*
 * Receives observed values for two different fragments and picks the branch by kind. For kind 0 it
 * follows the loading status of the per-zone slot options for QuickGalderixBookingFragment: while
 * loading it shows progress, on success it stores the slots, selects the first, starts the
 * per-galderix request and fills the start-time dropdown, and on any other status it hides
 * progress and reports the message. Other kinds only re-run validation on EventEditorFragment.
 */
package app.galderix.ui

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.galderix.model.TimeSlotInfo
import app.res.R
import app.ui.callbacks.AnalyticsBaseFragment
import app.event.cancellation.EventEditorFragment

internal class TimeSlotCallback(
    private val owner: AnalyticsBaseFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Kind 0 handles time-slot options for QuickGalderixBookingFragment; any other kind expects
        // a String from EventEditorFragment and only re-runs validation without showing errors.
        when (this.kind) {
            0 -> {
                val resource = value as Resource<List<TimeSlotInfo>>
                val fragment = owner as QuickGalderixBookingFragment
                when (resource.status) {
                    Status.LOADING -> fragment.getMainActivity()?.showProgress()
                    Status.SUCCESS -> {
                        fragment.getMainActivity()?.hideProgress()
                        // A null payload becomes an empty list, so it ends in the snackbar branch
                        // below and nothing is selected.
                        val slots = resource.data ?: emptyList()
                        fragment.timeSlots = slots
                        fragment.scheduler.debug { "loadTimeSlotOptions: timeSlots = $slots" }
                        if (fragment.timeSlots.isEmpty()) {
                            fragment.getMainActivity()?.showSnackbar(
                                R.string.unable_to_fetch_timeslots
                            )
                            return
                        }
                        val first = fragment.timeSlots.firstOrNull()
                        // selectedTime must be set before loadTimeSlots, because that request
                        // sends selectedTime?.time as its startTime.
                        fragment.selectedTime = first
                        fragment.loadTimeSlots()
                        fragment.binding!!.textInputDropdownStartTime.apply {
                            // The dropdown shows each slot through TimeSlotTimeMapper; later picks
                            // go to TimeSlotStartCallback, and the list items are set after the
                            // first slot is shown.
                            textTransformation = TimeSlotTimeMapper()
                            setText(first?.time)
                            this.value = first
                            onItemSelectedListener = TimeSlotStartCallback(fragment)
                            setListItems(fragment.timeSlots)
                        }
                    }
                    else -> {
                        fragment.getMainActivity()?.hideProgress()
                        fragment.getMainActivity()?.showSnackbar(
                            R.string.unable_to_fetch_timeslots,
                            resource.message
                        )
                    }
                }
            }
            else -> {
                // The cast throws ClassCastException when the value is not a String.
                value as String
                (owner as EventEditorFragment).validateFields(false)
            }
        }
    }
}
