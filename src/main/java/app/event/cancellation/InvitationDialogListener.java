/*
 * Handles a button press on the invitation dialog of EventEditorFragment, reading the fragment's
 * activity fresh at each step.
 */
package app.event.cancellation;

import android.content.DialogInterface;

import app.splash.ContentActivity;
import app.di3.StringIds;
import com.jalletia.one.event.model.EventDetailsResponse;
import com.jalletia.one.view.activity.MainActivity;

/**
 * If the dialog is confirmed, it shares the event's URL.
 * In all cases, it then asks the main activity to open a screen.
 *
 * @see EventEditorFragment
 */
public final class InvitationDialogListener implements DialogInterface.OnClickListener {
    public final EventEditorFragment owner;
    public final EventDetailsResponse event;

    public InvitationDialogListener(final EventEditorFragment owner, final EventDetailsResponse event) {
        this.owner = owner;
        this.event = event;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        final EventEditorFragment eventEditorFragment = owner;
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button skips sharing but still reaches
        // the openScreen call below.
        if (which == -1) {
            ContentActivity mainActivity = eventEditorFragment.getMainActivity();
            if (mainActivity != null) {
                // A null event passes a null URL to shareText rather than skipping the share call.
                mainActivity.shareText(this.event != null ? this.event.getShareUrl() : null,
                        eventEditorFragment.getString(StringIds.share_invitation));
            }
        }
        // Runs for every button, including after a share, as long as the fragment still has an
        // activity.
        MainActivity mainActivity2 = eventEditorFragment.getMainActivity();
        if (mainActivity2 != null) {
            int defaultScreen = ContentActivity.CONTENT_STATE;
            mainActivity2.openScreen(null);
        }
    }
}
