/*
 * Click handler on LoginFragment that adds a new ResetPasswordFragment to the host activity.
 */
package app.login2;

import android.view.View;

import app.splash.ContentActivity;

public final class NavigateOnClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public NavigateOnClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        // Looked up at click time; when the fragment has no LoginActivity, the click does nothing.
        ContentActivity loginActivity = this.fragment.getLoginActivity();
        if (loginActivity != null) {
            ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
            int containerId = ContentActivity.containerId;
            // A fresh ResetPasswordFragment is made on every click, with the first flag true,
            // unlike the false used by LoginClickListener.
            loginActivity.addFragment(resetPasswordFragment, true, false);
        }
    }
}
