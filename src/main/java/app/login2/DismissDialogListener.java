/*
 * Button handler for a LoginFragment dialog that only writes a debug entry to that fragment's
 * logger.
 */
package app.login2;

import android.content.DialogInterface;

import app.accountswitch.InitFailureLogSupplier;
import mu.KLogger;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public DismissDialogListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * The button index is ignored, so every button using this listener logs the same
     * InitFailureLogSupplier(1) entry.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int value) {
        KLogger eventChannel = fragment.logger;
        InitFailureLogSupplier logSupplier = new InitFailureLogSupplier(1);
        eventChannel.debug(logSupplier);
    }
}
