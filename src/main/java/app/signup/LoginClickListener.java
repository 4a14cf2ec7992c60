/*
 * Handles a click by asking the fragment for its LoginActivity and, when one exists, calling
 * openScreen with null; with no activity the click does nothing.
 */
package app.signup;

import android.view.View;

import com.jalletia.one.view.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final SignUpAccountInfoFragment fragment;

    public LoginClickListener(SignUpAccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        LoginActivity loginActivity = fragment.getLoginActivity();
        if (loginActivity != null) {
            loginActivity.openScreen(null);
        }
    }
}
