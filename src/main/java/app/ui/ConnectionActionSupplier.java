/*
 * Returns a value picked by the id set at construction. Id 1 yields a fixed message string. Every
 * other id, including 0, 2 and any unlisted value, returns Unit with no side effect.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionActionSupplier implements Function0 {
    public final int $r8$classId;

    public ConnectionActionSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return ".onConnectionOpened()";
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
