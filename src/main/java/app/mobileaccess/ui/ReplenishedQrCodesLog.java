/*
 * Returns a fixed log line reporting that offline QR codes were replenished.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class ReplenishedQrCodesLog implements Function0 {
    @Override
    public final Object invoke() {
        return "replenishOfflineQrCodes: Replenished QR codes...";
    }
}
