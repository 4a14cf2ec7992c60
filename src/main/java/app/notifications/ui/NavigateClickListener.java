/*
 * Opens the change-password screen on click. onClick gets the host fragment's MainActivity and, if
 * there is one, adds a new ChangePasswordFragment through it with the same addFragment flags the
 * booking listener passes. A host without a MainActivity makes the click do nothing.
 */
package app.notifications.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalletia.one.view.activity.MainActivity;

import account.ui.ChangePasswordFragment;

import app.splash.ContentActivity;

public final class NavigateClickListener implements android.view.View.OnClickListener {
    public final NotificationDetailsFragment host;

    public NavigateClickListener(NotificationDetailsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = host.getMainActivity();
        if (activity != null) {
            Fragment fragment = new ChangePasswordFragment();
            // reading the field makes sure the activity class is initialised
            int mode = ContentActivity.CONTENT_STATE;
            activity.addFragment(fragment, true, false);
        }
    }
}
