/*
 * Receives a Logger2 and logs an EventMessageSupplier of kind 0 with no extra item pairs, then
 * returns Unit.
 */
package app.splash;

import app.logging2.Logger2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultEventPoster implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Logger2 logger2 = (Logger2) obj;
        logger2.logWithItems(new Pair[0], new EventMessageSupplier(0));
        return Unit.INSTANCE;
    }
}
