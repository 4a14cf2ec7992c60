package app.service.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Always returns {@link Unit}.
 */
public final class UnitLambdaS implements Function0 {
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the call site.
     */
    public UnitLambdaS(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every branch returns Unit, so the kind changes nothing in the result.
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
