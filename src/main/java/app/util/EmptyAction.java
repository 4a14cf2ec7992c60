package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op callback that always returns Unit.
 */
public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
