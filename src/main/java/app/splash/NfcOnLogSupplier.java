/*
 * Builds "checkBleOrNfcStateInternal: nfcOn = <flag>" from the boolean captured at construction.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class NfcOnLogSupplier implements Function0 {
    public final boolean nfcOn;

    public NfcOnLogSupplier(boolean z) {
        this.nfcOn = z;
    }

    @Override
    public final Object invoke() {
        int tag = MainActivity.DEFAULT_STATE;
        return "checkBleOrNfcStateInternal: nfcOn = " + this.nfcOn;
    }
}
