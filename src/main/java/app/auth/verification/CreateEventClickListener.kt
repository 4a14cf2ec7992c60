/*
 * A click handler for the recurring-event choice. It dismisses the selection sheet, then asks a
 * MainActivity host to add an EventEditorFragment set to create a new recurring event with no
 * existing event details.
 */
package app.auth.verification

import android.view.View
import androidx.core.os.bundleOf
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.utils.EventEditorMode
import app.event.cancellation.EventEditorFragment

class CreateEventClickListener(val fragment: EventTypeSelectionFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The sheet is dismissed first in every case, so with no MainActivity host the click only
        // closes the sheet.
        fragment.dismiss()
        (fragment.activity as? MainActivity)?.apply {
            addFragment(
                EventEditorFragment().apply {
                    arguments = bundleOf(
                        "ARG_EDITOR_MODE" to EventEditorMode.CREATE_NEW_EVENT,
                        "ARG_RECURRENCE_TYPE" to RecurrenceType.RECURRING,
                        "ARG_EVENT_DETAILS" to null,
                    )

                }, true, false
            )
        }
    }
}
