/*
 * Handles a dialog button press for the held email and password, after logging a fixed
 * AlertOrSwitchLog message. The negative button (-2) saves the credentials as an app-password
 * login and then runs the success callback. The positive button (-1) starts the encryption prompt
 * with the same credentials. Any other button only produces the log entry.
 */
package app.accountswitch;

import android.content.DialogInterface;

import app.mobileaccess.ui.AlertOrSwitchLog;

public final class ProcessDialogClickListener implements DialogInterface.OnClickListener {
    public final SecuritySetupController controller;
    public final String email;
    public final String password;

    public ProcessDialogClickListener(SecuritySetupController controller, String email, String password) {
        this.controller = controller;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SecuritySetupController controller = this.controller;
        controller.getEventLogger().debug(new AlertOrSwitchLog(1));
        String email = this.email;
        String password = this.password;
        if (which != -2) {
            if (which == -1) {
                controller.startEncryptionPrompt(email, password);
            }
        } else {
            controller.saveAppPasswordLogin(email, password);
            controller.getOnSuccess().invoke();
        }
    }
}
