package account.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Accepts any single argument and ignores it.
 */
public final class NoOpIntLambda implements Function1 {
    public NoOpIntLambda() {
    }

    // Accepts an int value and does nothing with it.
    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }
}
