/*
 * Opens the screen for creating a new event, choosing the path from the facility invite setting
 * read from the activity-scoped InMemoryCacheViewModel. When recurring events are enabled, a
 * type-selection dialog opens on the parent fragment manager. Otherwise the event editor is pushed
 * straight away in create mode, fixed to a one-time event with no existing details.
 */
package app.event.cancellation

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import app.auth.verification.EventTypeSelectionFragment
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.view.utils.EventEditorMode

/**
 * Starts a new meeting, from the upcoming events list's button or the events tab's title bar
 * action ([EventListFragment]).
 */
class CreateEventClickListener(
    private val fragment: AnalyticsBaseFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view model is scoped to the activity, so the setting comes from the cache shared
        // with other screens rather than from this fragment.
        val facilityInviteSetting =
            getInviteSetting(ViewModelProvider(fragment.requireActivity())[InMemoryCacheViewModel::class.java])

        // recurringEventEnabled is compared with true, so a null flag and a missing setting both
        // take the one-time path.
        if (facilityInviteSetting != null && facilityInviteSetting.recurringEventEnabled == true) {
            EventTypeSelectionFragment()
                .show(
                    fragment.parentFragmentManager,
                    EventTypeSelectionFragment::class.java.canonicalName
                )
        } else {

            fragment.getMainActivity()?.addFragment(
                EventEditorFragment().apply {
                    // A null ARG_EVENT_DETAILS tells the editor there is no existing event to
                    // load.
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
