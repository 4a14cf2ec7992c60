/*
 * Returns one of five fixed log lines picked by kind. They cover root checks, a missing
 * transaction endpoint, an unchanged QR pass, tenant verification and a saved zone.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class RootCheckLog implements Function0 {
    public final int kind;

    public RootCheckLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "detectRootAndEmulator: Unable to check.  Assuming rooted and/or in emulator.";
            case 1:
                return ">>>>>HID .handleLorvoTorTransactionCompleted() endpoint does not exist!";
            case 2:
                return "updateQrPass: Same QR as before.  Not updating...";
            case 3:
                return "verifyTenant: Processing...";
            // Every kind other than 0 to 3, including negatives, gets the savedZone text.
            default:
                return "savedZone:";
        }
    }
}
