/*
 * Returns one of three constant log strings chosen by kind and captures nothing else. Kind 2 and
 * every value outside 0–1 return the message about waiting for the online QR code.
 */
package app.qr.logging;

import kotlin.jvm.functions.Function0;

public final class StaticMessageLogger implements Function0 {
    public final int kind;

    public StaticMessageLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "replenishOfflineQrCodes: Saving new offline QR codes...";
            case 1:
                return ">>>>HID .getSeosIdIgnoringException()";
            default:
                return "getQrCode: Waiting for online QR code...";
        }
    }
}
