/*
 * Opens the list of recurring events for one event, passing the event under ARG_EVENT and adding
 * the screen to the back stack.
 */
package app.event.cancellation

import android.view.View
import androidx.core.os.bundleOf
import com.jalletia.one.event.model.EventDetailsResponse

class EventDetailsClickListener(
    private val fragment: EventDetailsFragment,
    private val event: EventDetailsResponse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getMainActivity()?.addFragment(
            RecurringEventsFragment().apply {
                arguments = bundleOf("ARG_EVENT" to event)
            },
            addToBackStack = true,
            allowStateLoss = false
        )
    }
}
