/*
 * Dialog click handler that, whatever button index it gets, sends the user to login through the
 * hosting activity when one is available, then clears the stored credential state in the
 * fragment's shared preferences.
 */
package account.ui;

import android.content.DialogInterface;

import app.logging2.SessionPrefs;
import com.jalletia.one.view.activity.MainActivity;

public final class ClearSessionOnClickListener implements DialogInterface.OnClickListener {
    public final ChangePasswordFragment fragment;

    public ClearSessionOnClickListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangePasswordFragment fragment = this.fragment;
        MainActivity activity = fragment.getMainActivity();
        // getMainActivity can return null; the preference reset below runs either way.
        if (activity != null) {
            activity.logoutAndOpenLogin();
        }
        // Turns the saved-credentials flag off, removes the username and password, and resets the
        // failed-attempt count and last attempt time to zero.
        SessionPrefs.setCredentialsSaved(fragment.getSharedPreferences(), false);
        SessionPrefs.setSavedUsername(fragment.getSharedPreferences(), null);
        SessionPrefs.setSavedPassword(fragment.getSharedPreferences(), null);
        SessionPrefs.setFailedAttempts(fragment.getSharedPreferences(), 0);
        SessionPrefs.setLastAttemptTime(fragment.getSharedPreferences(), 0L);
    }
}
