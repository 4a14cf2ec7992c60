/*
 * Returns a value picked by the constructor's kind: 0 gives Unit, 1 gives a QR-image update log
 * message, and any other kind gives an account-initialize log message.
 */
package app.jalvolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitLogSupplier implements Function0 {
    public final int kind;

    public InitLogSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return "updateQrPass: Updating QR image...";
            default:
                return "setCurrentAccount: Performing initialize...";
        }
    }
}
