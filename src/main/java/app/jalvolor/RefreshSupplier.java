/*
 * Returns Unit for kind 0 and, for every other kind, a log message saying that a QR code refresh
 * is already in progress.
 */
package app.jalvolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshSupplier implements Function0 {
    public final int kind;

    public RefreshSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return "refreshOnlineQrCode: Already refreshing...";
        }
    }
}
