/*
 * Builds "checkBleOrNfcStateInternal: nfcSupported = <flag>" from the boolean captured at
 * construction, only when invoke runs.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class NfcStateLogSupplier implements Function0 {
    public final boolean nfcSupported;

    public NfcStateLogSupplier(boolean z) {
        this.nfcSupported = z;
    }

    @Override
    public final Object invoke() {
        int tag = MainActivity.DEFAULT_STATE;
        return "checkBleOrNfcStateInternal: nfcSupported = " + this.nfcSupported;
    }
}
