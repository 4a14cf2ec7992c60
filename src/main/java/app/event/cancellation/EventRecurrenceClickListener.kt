/*
 * Opens the cancel-event screen when its view is clicked, passing the event, no instance list and
 * a cancel-all flag as fragment arguments.
 */
package app.event.cancellation

import android.view.View
import androidx.core.os.bundleOf
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsResponse

internal class EventRecurrenceClickListener(
    private val fragment: EventDetailsFragment,
    private val event: EventDetailsResponse
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            dispatcher.debug { "onCancelClick: event = $event" }
            // When no main activity is returned, the click only writes the debug log.
            getMainActivity()?.apply {
                // A recurring event cancels all of its instances
                val isAllEvents = event.recurrenceType == RecurrenceType.RECURRING
                val cancelEventFragment = CancelEventFragment().apply {
                    // The instance list is always null here, so the cancel-all flag is the only
                    // argument that differs between recurring and other events.
                    arguments = bundleOf(
                        "ARG_EVENT" to event,
                        "ARG_INSTANCES" to null,
                        "ARG_CANCEL_ALL" to isAllEvents
                    )
                }
                addFragment(cancelEventFragment, true, false)
            }
        }
    }
}
