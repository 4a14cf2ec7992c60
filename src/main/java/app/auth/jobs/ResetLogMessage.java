/*
 * Returns one of two fixed log strings chosen by type: 0 gives the reset-password text, and every
 * other value gives the QR-encoding failure text.
 */
package app.auth.jobs;

import kotlin.jvm.functions.Function0;

public final class ResetLogMessage implements Function0 {
    public final int type;

    public ResetLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return "resetPassword";
            default:
                return "updateQrImage: Failed to encode QR code.";
        }
    }
}
