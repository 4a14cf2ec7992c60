/*
 * Returns a fixed log message per kind, with no captured state. Kind 3 and every unmatched kind
 * share the alert-dialog-closed text.
 */
package app.qr.logging;

import com.jalletia.one.JalletiaApp;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageLogger implements Function0 {
    public final int kind;

    public ErrorMessageLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "saveOfflineQrData: Failed to encrypt QR code.";
            case 1:
                return "load: Updating page...";
            case 2:
                {
                    int defaultFlag = JalletiaApp.defaultFlag;
                    // The 480-minute interval is part of the literal; nothing here computes it.
                    return "startQrCodeReplenishmentWorker: interval = 480 minutes";
                }
            default:
                return "checkMainBooking: Alert dialog closed.";
        }
    }
}
