/*
 * Handles a dialog button press for the held email and password, after logging the button code
 * lazily. The negative button (-2) saves an app-password login and then calls onSuccess. The
 * positive button (-1) launches the encrypted login with the same credentials. Any other button
 * code is logged and nothing more.
 */
package app.accountswitch;

import android.content.DialogInterface;


public final class HandleDialogClickListener implements DialogInterface.OnClickListener {
    public final SecuritySetupController controller;
    public final String email;
    public final String password;

    public HandleDialogClickListener(SecuritySetupController controller, String email, String password) {
        this.controller = controller;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SecuritySetupController controller = this.controller;
        controller.getEventLogger().debug(() -> "promptBiometricLogin: alert dialog closed; button = " + which);
        String email = this.email;
        String password = this.password;
        if (which != -2) {
            if (which == -1) {
                controller.launchEncryptedLogin(email, password);
            }
        } else {
            controller.saveAppPasswordLogin(email, password);
            controller.getOnSuccess().invoke();
        }
    }
}
