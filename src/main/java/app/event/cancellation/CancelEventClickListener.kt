/*
 * Cancels an event on click, either the whole event or only the fragment's selected instances.
 * Both paths build a CancellationRequest with the reason field passed through
 * DisplayText.dashIfBlank. Each path asks the event view model for a LiveData and observes it with
 * a FunctionObserver bound to the fragment's view lifecycle.
 */
package app.event.cancellation

import android.view.View
import app.booking.ResourceObserver
import app.logging2.DisplayText
import app.logging2.EventHandler
import app.logging2.eventReloadNeeded
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.CancellationRequest

class CancelEventClickListener(private val fragment: CancelEventFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Set before any request is made, so the reload flag is raised whether or not the
        // cancellation succeeds.
        fragment.cacheViewModel.eventReloadNeeded = true

        // A one-time event, or a recurring one with cancelAll set, is cancelled as a whole;
        // otherwise only the listed instances are cancelled.
        if (fragment.recurrenceType == RecurrenceType.ONE_TIME || fragment.cancelAll) {
            val cancellationRequest = CancellationRequest(
                cancelRemark = DisplayText.dashIfBlank(fragment.binding!!.textInputEditReason.text?.toString())
            )

            val liveData = fragment.eventViewModel.cancelEventForPath(
                EventApiService.EventPath.USERS,
                entityId = fragment.authViewModel.repository.getTokenExpiry(),
                eventId = fragment.eventDetails?.eventId ?: 0,
                request = cancellationRequest
            )

            // With no view lifecycle owner, as when the view is destroyed, no observer is attached
            // and the result is not handled here.
            fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                liveData.observe(owner, CancelEventFragment.FunctionObserver(
                    ResourceObserver(fragment, 1)
                ))
            }
        } else {
            // A null instances list gives null instanceIds, and the event id (or 0 when details
            // are missing) is passed as instanceId.
            val cancellationRequest = CancellationRequest(
                instanceIds = fragment.instances?.map { it.instanceId },
                cancelRemark = DisplayText.dashIfBlank(fragment.binding!!.textInputEditReason.text?.toString())
            )

            val liveData = fragment.eventViewModel.cancelEventInstance(
                request = cancellationRequest,
                instanceId = fragment.eventDetails?.eventId ?: 0
            )

            val function = EventHandler(fragment, 2)

            fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                liveData.observe(
                    owner,
                    CancelEventFragment.FunctionObserver(function)
                )
            }
        }
    }
}
