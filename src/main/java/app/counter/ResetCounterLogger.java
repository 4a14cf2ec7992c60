package app.counter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplies a lazily built log message; any id other than 0 yields Unit rather than text.
 */
public final class ResetCounterLogger implements Function0<Object> {
    // Selects which of the grouped lambdas this instance stands for.
    public final int id;

    public ResetCounterLogger(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "resetCounter: resetting...";
            default:
                return Unit.INSTANCE;
        }
    }
}
