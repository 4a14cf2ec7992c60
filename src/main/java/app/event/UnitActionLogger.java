/*
 * Returns Kotlin's Unit for every id, so it works as a zero-argument function with no effect and
 * no message, whichever id it was built with.
 */
package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionLogger implements Function0<Object> {
    public final int id;

    public UnitActionLogger(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
