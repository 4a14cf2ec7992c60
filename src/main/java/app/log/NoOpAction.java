/*
 * Returns Unit from invoke for every variant, so it serves as a callback that does nothing
 * whichever variant it is built with.
 */
package app.log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0<Object> {
    public final int variant;

    public NoOpAction(int i) {
        this.variant = i;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
