/*
 * Handles dialog clicks by acting only on the negative button, which asks the fragment's host
 * activity, if there is one, to open a screen with a null target.
 */
package app.booking;

import android.content.DialogInterface;

import com.jalletia.one.view.activity.MainActivity;

import app.splash.ContentActivity;

public final class NegativeDialogListener implements DialogInterface.OnClickListener {
    public final FacilitySelectionFragment fragment;

    public NegativeDialogListener(FacilitySelectionFragment facilitySelectionFragment) {
        this.fragment = facilitySelectionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Negative button
        if (i == -2) {
            // Reached only for DialogInterface.BUTTON_NEGATIVE (-2); positive (-1) and neutral
            // (-3) clicks fall through with no effect.
            MainActivity hostActivity = this.fragment.getHostActivity();
            if (hostActivity != null) {
                int marginPx = ContentActivity.marginPx;
                hostActivity.openScreen(null);
            }
        }
    }
}
