package app.service.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns {@link Unit} or a log message, selected by {@code kind}.
 */
public final class UnitLambdaR implements Function0 {
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the result.
     */
    public UnitLambdaR(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 1 returns a message; kinds 0, 2 and the rest all return Unit.
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return "dialPhoneNumber: Failed to open phone app.";
            }
            case 2: {
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
