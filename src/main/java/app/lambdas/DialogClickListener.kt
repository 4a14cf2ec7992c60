/*
 * Click handler whose behavior is chosen by actionType: 0 closes an alert dialog, and any other
 * value closes an event-type selection dialog and opens an event editor for a new one-time event.
 */
package app.lambdas

import android.view.View
import androidx.fragment.app.DialogFragment
import app.auth.verification.EventTypeSelectionFragment
import androidx.core.os.bundleOf
import app.dialog.AlertDialogFragment
import app.event.cancellation.EventEditorFragment
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.utils.EventEditorMode

class DialogClickListener(
    private val host: DialogFragment,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            // The host must be an AlertDialogFragment when actionType is 0 and an
            // EventTypeSelectionFragment otherwise, or the cast throws ClassCastException.
            0 -> (host as AlertDialogFragment).dismiss()
            else -> {
                (host as EventTypeSelectionFragment).let { fragment ->
                    fragment.dismiss()
                    // as? gives null when the activity is missing or not a MainActivity, so the
                    // dialog closes but no editor opens.
                    val activity = fragment.activity as? MainActivity
                    activity?.addFragment(
                        EventEditorFragment().apply {
                            arguments = bundleOf(
                                "ARG_EDITOR_MODE" to EventEditorMode.CREATE_NEW_EVENT,
                                "ARG_RECURRENCE_TYPE" to RecurrenceType.ONE_TIME,
                                "ARG_EVENT_DETAILS" to null
                            )
                        },
                        true,
                        false
                    )
                }
            }
        }
    }
}
