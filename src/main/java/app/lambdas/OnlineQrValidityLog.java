package app.lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Any nonzero kind gives the still-valid text, and only kind 0 gives the decryption key text.
 */
public final class OnlineQrValidityLog implements Function0 {
    public final int kind;

    public OnlineQrValidityLog(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            return "Current online QR is still valid.  Not loading offline QR";
        }
        return "getDecryptionCipher: Key invalidated.";
    }
}
