/*
 * Lazy supplier of a status value: Unit for kind 0, or one of two fixed log lines.
 */
package app.dravetor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyStatusMessage implements Function0<Object> {
    public final int kind;

    public LazyStatusMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return "isConnected: Unable to get active Network.";
            // Any kind other than 0 or 1, negative values included, returns the lock-released
            // message.
            default:
                return "criticalSection: lock released";
        }
    }
}
