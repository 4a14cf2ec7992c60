/*
 * Returns a constant log message chosen by the kind number given at construction, so a caller can
 * pass it around as a Function0 message source.
 */
package app.ui;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountLogSupplier implements Function0 {
    public final int kind;

    public AccountLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 1 returns Unit instead of text, and kind 4 or any other unmatched value, negatives
        // included, falls to the keyguard message.
        switch (this.kind) {
            case 0:
                return "setupUi: adjusting initialMinute...";
            case 1:
                return Unit.INSTANCE;
            case 2:
                int i = MainActivity.DEFAULT_STATE;
                return "checkBleOrNfcStateInternal: key not set up";
            case 3:
                return "onAccountError: Switching back to previous account...";
            default:
                return "promptKeyguardSettings: alert dialog closed";
        }
    }
}
