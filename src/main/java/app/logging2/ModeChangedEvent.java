package app.logging2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log-message supplier; kind 1 reports the network follow-up of an activation, kind 2 a
 * response that could not be parsed, any other kind Unit.
 */
public final class ModeChangedEvent implements Function0<Object> {
    public final int kind;

    public ModeChangedEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return "onActivationSuccess: continuing on the network executor.";
            case 2:
                return "processEndPointCatchingExceptions: Unable to parse response from server.";
            default:
                return Unit.INSTANCE;
        }
    }
}
