/*
 * Returns a value chosen by the kind given at construction: kind 1 yields a fixed log message
 * string, while kind 0 and any other kind yield Unit.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogOrUnitSupplier implements Function0 {
    public final int kind;

    public LogOrUnitSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return ">>>>>HID log. No access log saved. returning";
            default:
                return Unit.INSTANCE;
        }
    }
}
