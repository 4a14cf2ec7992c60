/*
 * Maps an integer chosen at construction to a constant message: 0, 1 and 2 give the token-expiry,
 * scan-trigger and QR-refresh lines; any other value returns Unit.INSTANCE instead of text.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringLogFunction implements Function0 {
    public final int together;

    public StringLogFunction(int i) {
        this.together = i;
    }

    @Override
    public final Object invoke() {
        switch (this.together) {
            case 0:
                // PairsFunction uses selector 0 when calling Logger2.logWithItems.
                return "Refresh token has expired or office centre ID is -1.";
            case 1:
                return ">>>>>HID===== trigger start scanning  ======";
            case 2:
                return "refreshOnlineQrCode: Refreshing QR code...";
            default:
                return Unit.INSTANCE;
        }
    }
}
