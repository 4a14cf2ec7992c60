/*
 * Button handler for a ReLoginFragment dialog that only writes a debug entry to that fragment's
 * logger.
 */
package app.login2;

import android.content.DialogInterface;

import app.accountswitch.InitFailureLogSupplier;
import mu.KLogger;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final ReLoginFragment fragment;

    public CancelDialogListener(ReLoginFragment reLoginFragment) {
        this.fragment = reLoginFragment;
    }

    /**
     * Ignores the dialog and the button index, so every button wired to this listener logs the
     * same InitFailureLogSupplier(1) entry.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int value) {
        KLogger eventChannel = fragment.logger;
        InitFailureLogSupplier logSupplier = new InitFailureLogSupplier(1);
        eventChannel.debug(logSupplier);
    }
}
