/*
 * Supplies a fixed debug message about requesting Bluetooth permission, built only when invoke is
 * called.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class BlePermissionLogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        int tag = MainActivity.DEFAULT_STATE;
        return "checkBleOrNfcState: (>= 31) Requesting for BT permission...";
    }
}
