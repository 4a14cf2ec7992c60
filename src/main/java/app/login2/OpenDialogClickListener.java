/*
 * Click handler on ReLoginFragment that adds a new ResetPasswordFragment to the host activity.
 */
package app.login2;

import android.view.View;

import app.splash.ContentActivity;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final ReLoginFragment fragment;

    public OpenDialogClickListener(ReLoginFragment reLoginFragment) {
        this.fragment = reLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        // Resolved on each click; without a LoginActivity nothing is added.
        ContentActivity loginActivity = this.fragment.getLoginActivity();
        if (loginActivity != null) {
            ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
            int containerId = ContentActivity.containerId;
            // Each click builds a new fragment instance and passes the same flags as
            // NavigateOnClickListener (true, false).
            loginActivity.addFragment(resetPasswordFragment, true, false);
        }
    }
}
