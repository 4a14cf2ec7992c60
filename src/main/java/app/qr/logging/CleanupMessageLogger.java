/*
 * Returns a fixed result chosen by kind, with no captured state. Kinds 0 and 2 give constant log
 * strings, while kind 1 and every other value give Unit.INSTANCE.
 */
package app.qr.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanupMessageLogger implements Function0 {
    public final int kind;

    public CleanupMessageLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "replenishOfflineQrCodes: Deleting old offline QR codes...";
            case 1:
                return Unit.INSTANCE;
            case 2:
                return ">>>>HID TYPE_TENANT calling update endpoint and waiting on network thread. Until key is received. Wait for maximum 5 minutes";
            default:
                return Unit.INSTANCE;
        }
    }
}
