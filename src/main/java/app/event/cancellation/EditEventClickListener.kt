/*
 * Opens the event editor in update mode for the event this listener was built with. The editor is
 * added to the back stack without allowing state loss, so back returns to the details screen.
 */
package app.event.cancellation

import android.view.View
import androidx.core.os.bundleOf
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.view.utils.EventEditorMode

class EditEventClickListener(
    private val fragment: EventDetailsFragment,
    private val event: EventDetailsResponse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getMainActivity()?.addFragment(
            EventEditorFragment().apply {
                // The event's own recurrence type is passed, unlike the create path, which always
                // fixes ONE_TIME.
                arguments = bundleOf(
                    "ARG_EDITOR_MODE" to EventEditorMode.UPDATE_EVENT,
                    "ARG_RECURRENCE_TYPE" to this@EditEventClickListener.event.recurrenceType,
                    "ARG_EVENT_DETAILS" to this@EditEventClickListener.event
                )
            },
            addToBackStack = true,
            allowStateLoss = false
        )
    }
}
