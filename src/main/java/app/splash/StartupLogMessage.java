/*
 * Returns a fixed text for kind 0 and Unit for kind 1. Kind 2 and above, and negative kinds, get
 * the default text about the cart database name.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupLogMessage implements Function0 {
    public final int kind;

    public StartupLogMessage(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onStart: calling MobileAccessLogManager.instance.processMobileAccessLog()";
            case 1:
                return Unit.INSTANCE;
            default:
                return "provideCartDatabase: dbName = cart.db";
        }
    }
}
