/*
 * Returns Unit for kind 2 and a fixed log message for each other kind, chosen at construction.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TorchLogSupplier implements Function0 {
    public final int kind;

    public TorchLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 3 and any unmatched kind, negatives included, give the authentication-error
        // message.
        switch (this.kind) {
            case 0:
                return "onTorchOff";
            case 1:
                return ">>>>HID Mobile key exception when attempting to activate";
            case 2:
                return Unit.INSTANCE;
            default:
                return "AuthenticationCallback.onError: Exception when communicating with the STS, likely config issue.";
        }
    }
}
