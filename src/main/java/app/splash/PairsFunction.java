/*
 * Given a Logger2, passes an empty item array and StringLogFunction(0), the expired-token message,
 * to logWithItems, then returns Unit.
 */
package app.splash;

import app.logging2.Logger2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PairsFunction implements Function1 {
    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        ((Logger2) arg).logWithItems(new Pair[0], new StringLogFunction(0));
        return Unit.INSTANCE;
    }
}
