/*
 * Handles a dialog button press for a login made with the held email and password. It first logs
 * the button code. The negative button (-2) saves the credentials as an app-password login and
 * then runs the success callback. The positive button (-1) starts fingerprint enrollment with the
 * same credentials. Any other code, such as the neutral button (-3), is only logged.
 */
package app.accountswitch;

import android.content.DialogInterface;

import app.ui.RemainderLogSupplier;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final SecuritySetupController controller;
    public final String email;
    public final String password;

    public ConfirmDialogClickListener(SecuritySetupController controller, String email, String password) {
        this.controller = controller;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SecuritySetupController controller = this.controller;
        controller.getEventLogger().debug(new RemainderLogSupplier(which, 1));
        String email = this.email;
        String password = this.password;
        if (which != -2) {
            if (which == -1) {
                controller.launchFingerprintEnrollment(email, password);
            }
        } else {
            controller.saveAppPasswordLogin(email, password);
            controller.getOnSuccess().invoke();
        }
    }
}
