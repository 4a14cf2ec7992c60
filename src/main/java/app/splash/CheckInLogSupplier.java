/*
 * Returns a fixed value chosen by kind: kinds 0 to 2 and kinds 4 and above return message strings,
 * while kind 3 returns Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckInLogSupplier implements Function0 {
    public final int kind;

    public CheckInLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int tag3;
        switch (this.kind) {
            case 0:
                tag3 = MainActivity.DEFAULT_STATE;
                return "checkBleOrNfcStateInternal: unable to get mobile keys";
            case 1:
                return "clearData:";
            case 2:
                return "setupCheckInButton: Flow completed.";
            // Kind 3 yields Unit.INSTANCE instead of a String, so a caller that formats the result
            // gets Unit's text rather than a message.
            case 3:
                return Unit.INSTANCE;
            default:
                return "setupListeners: alert dialog closed";
        }
    }
}
