/*
 * Returns a fixed value chosen by the id set at construction. Ids 3 and 4 return fixed message
 * strings. Every other id, including 0 to 2 and any unlisted value, does nothing and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionSupplier2 implements Function0 {
    public final int $r8$classId;

    public ActionSupplier2(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return "deleteCache: Failed to delete cache.";
            case 4:
                return ">>>>>HID .stopScanning()";
            default:
                return Unit.INSTANCE;
        }
    }
}
