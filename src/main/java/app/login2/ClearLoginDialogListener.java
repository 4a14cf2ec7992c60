/*
 * Dialog button handler that asks the host LoginActivity of a ResetPasswordFragment to open a
 * screen with a null argument.
 */
package app.login2;

import android.content.DialogInterface;

import app.splash.ContentActivity;

import com.jalletia.one.view.activity.LoginActivity;

public final class ClearLoginDialogListener implements DialogInterface.OnClickListener {
    public final ResetPasswordFragment fragment;

    public ClearLoginDialogListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    /**
     * The activity is looked up at click time rather than stored. If the fragment has no
     * LoginActivity, the click does nothing, unlike ClearLoginAction, which has no such check.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginActivity loginActivity = this.fragment.getLoginActivity();
        if (loginActivity != null) {
            int containerId = ContentActivity.containerId;
            loginActivity.openScreen(null);
        }
    }
}
