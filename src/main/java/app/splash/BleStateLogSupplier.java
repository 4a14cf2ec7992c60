/*
 * Builds one of two log messages from a stored boolean: kind 0 reports BLE state, and any other
 * kind reports the pending mobile pass flag.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class BleStateLogSupplier implements Function0 {
    public final int kind;
    public final boolean flag;

    public BleStateLogSupplier(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int tag;
        boolean z = this.flag;
        // Any kind other than 0 takes the default branch; for example, kind 3 with flag true
        // yields "checkPendingActivation: pendingMobilePass = true".
        switch (this.kind) {
            case 0:
                tag = MainActivity.DEFAULT_STATE;
                return "checkBleOrNfcStateInternal: bleOn = " + z;
            default:
                return "checkPendingActivation: pendingMobilePass = " + z;
        }
    }
}
