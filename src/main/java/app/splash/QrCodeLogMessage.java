/*
 * Maps kind to a fixed log line about fetching accounts, replenishing offline QR codes or encoding
 * a QR code. Kind 1 and any kind above 3 return Unit instead.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrCodeLogMessage implements Function0 {
    public final int kind;

    public QrCodeLogMessage(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                return "fetchAccountList: Fetching accounts...";
            case 1:
                return Unit.INSTANCE;
            case 2:
                return "replenishOfflineQrCodes: QR pass not assigned.  Not replenishing...";
            case 3:
                return "updateQrCode: Failed to encode QR code.";
            // Negative kinds also reach this case and return Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
