/*
 * Reacts to any dialog button by asking the fragment's host activity to open a screen with a null
 * target, and does nothing when the fragment has no host activity.
 */
package app.booking;

import android.content.DialogInterface;

import com.jalletia.one.view.activity.MainActivity;

import app.splash.ContentActivity;

public final class DialogNullClickListener implements DialogInterface.OnClickListener {
    public final FacilitySelectionFragment fragment;

    public DialogNullClickListener(FacilitySelectionFragment facilitySelectionFragment) {
        this.fragment = facilitySelectionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity hostActivity = this.fragment.getHostActivity();
        if (hostActivity != null) {
            int marginPx = ContentActivity.marginPx;
            // Unlike NegativeDialogListener, the button index i is never checked, so every button
            // reaches this call.
            hostActivity.openScreen(null);
        }
    }
}
