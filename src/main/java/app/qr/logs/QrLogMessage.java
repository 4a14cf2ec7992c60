/*
 * Lazily supplies a log value chosen by the stored integer: 0 returns Unit.INSTANCE instead of
 * text, 1 returns the online-QR message, and every other value, negatives included, returns the
 * dialog-closed message.
 */
package app.qr.logs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrLogMessage implements Function0 {
    public final int captureSingle;
    public QrLogMessage(int captureSingle) {
        this.captureSingle = captureSingle;
    }
    @Override
    public final Object invoke() {
        int variant = this.captureSingle;
        if (variant != 0) {
            return variant != 1 ? "promptBiometricLogin: alert dialog closed" : "isCurrentOnlineQrValid: Not fetching Offline QR since there is still valid online QR being displayed...";
        } else {
            return Unit.INSTANCE;
        }
    }
}
