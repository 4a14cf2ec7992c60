/*
 * Opens the guest list for the event when its view is clicked, passing the event id and an event
 * type as fragment arguments.
 */
package app.event.cancellation

import android.view.View
import androidx.core.os.bundleOf
import app.ui.callbacks.GuestListFragment
import com.jalletia.one.event.model.EventDetailsResponse

internal class EventTypeClickListener(
    private val fragment: EventDetailsFragment,
    private val event: EventDetailsResponse
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            getMainActivity()?.apply {
                // A null event id is sent as 0L, so the guest list always receives a Long id.
                val args = bundleOf(
                    "ARG_EVENT_ID" to (event.eventId ?: 0L),
                    "ARG_EVENT_TYPE" to eventType
                )
                val guestFragment = GuestListFragment().apply {
                    arguments = args
                }
                addFragment(guestFragment, true, false)
            }
        }
    }

}
