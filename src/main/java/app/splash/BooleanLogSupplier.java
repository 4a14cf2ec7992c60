/*
 * Builds one of two log messages from a stored boolean: kind 0 reports whether NFC permission is
 * held, and any other kind reports an email validity result.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class BooleanLogSupplier implements Function0 {
    public final int kind;
    public final boolean flag;

    public BooleanLogSupplier(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int tag;
        boolean z = this.flag;
        // For example, kind 0 with false gives "checkBleOrNfcStateInternal: hasNfcPermission =
        // false"; kind 1 with true gives "validateEmailAddress: valid = true".
        switch (this.kind) {
            case 0:
                tag = MainActivity.DEFAULT_STATE;
                return "checkBleOrNfcStateInternal: hasNfcPermission = " + z;
            default:
                return "validateEmailAddress: valid = " + z;
        }
    }
}
