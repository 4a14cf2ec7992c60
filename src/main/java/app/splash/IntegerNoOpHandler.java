/*
 * Accepts an Integer and returns Unit without acting on it; a null argument throws when it is
 * unboxed.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerNoOpHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        int margin = ContentActivity.marginPx;
        return Unit.INSTANCE;
    }
}
