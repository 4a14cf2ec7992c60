/*
 * Returns one of two fixed log strings by kind and computes nothing. Kind 0 gives the
 * setCurrentAccount connection-failure text, used by AccountSetupResultHandler, and any other kind
 * gives the dialog-closed text.
 */
package app.accountswitch;

import kotlin.jvm.functions.Function0;

public final class InitFailureLogSupplier implements Function0 {
    public final int kind;

    public InitFailureLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "setCurrentAccount: Failed to initialize.  Unable to connect.";
            default:
                return "showLoginErrorDialog: alert dialog closed";
        }
    }
}
