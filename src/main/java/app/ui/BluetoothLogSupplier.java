/*
 * Returns one of three fixed message strings picked by the id set at construction; ids 0 and 1
 * have their own text, and any other id gets the default text.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class BluetoothLogSupplier implements Function0 {
    public final int $r8$classId;

    public BluetoothLogSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return "launchEnableBluetoothRequest:";
            case 1:
                return "checkPendingUpdate: Google Play Services not available.";
            // Reached by every id other than 0 and 1, including negative ones.
            default:
                return "Showing inside fragment";
        }
    }
}
