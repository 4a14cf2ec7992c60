/*
 * Click handler on ReLoginFragment that hides the soft keyboard and then starts trusted-device
 * registration.
 */
package app.login2;

import android.view.View;

import app.ui.KeyboardUtilsKt;

import com.jalletia.one.view.activity.LoginActivity;

public final class LoginCancelClickListener implements View.OnClickListener {
    public final ReLoginFragment fragment;

    public LoginCancelClickListener(ReLoginFragment reLoginFragment) {
        this.fragment = reLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        ReLoginFragment reLoginFragment = fragment;
        LoginActivity loginActivity = reLoginFragment.getLoginActivity();
        if (loginActivity != null) {
            KeyboardUtilsKt.hideKeyboard(loginActivity);
        }

        // Runs whether or not a LoginActivity was found, so registration starts even when the
        // keyboard step is skipped.
        reLoginFragment.registerTrustedDevice();
    }
}
