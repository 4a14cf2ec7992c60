/*
 * Handles a button press in the logout dialog that LogoutDialogClickListener shows. It first logs
 * through the fragment's getBackEvents with a CheckInLogSupplier built from 4, for every button,
 * then for the positive button calls initializeSession on the host LoginActivity when one exists.
 */
package app.signup;

import android.content.DialogInterface;

import com.jalletia.one.view.activity.LoginActivity;

import app.splash.CheckInLogSupplier;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final OfficeSelectionFragment outer;

    public LogoutConfirmListener(OfficeSelectionFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OfficeSelectionFragment self = this.outer;
        CheckInLogSupplier mode = new CheckInLogSupplier(4);
        self.getBackEvents().debug(mode);
        // -1 is DialogInterface.BUTTON_POSITIVE; negative (-2) and neutral (-3) presses only log.
        if (i == -1) {
            LoginActivity login = self.getHostActivity();
            if (login != null) {
                login.initializeSession();
            }
        }
    }
}
