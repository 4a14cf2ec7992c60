package app.service.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns {@link Unit} or a log message, selected by {@code kind}.
 */
public final class KeyInvalidatedLambda implements Function0 {
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the result.
     */
    public KeyInvalidatedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 yields Unit, every other kind yields the message, so callers must expect either
        // type.
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return "getEncryptionCipher: Key invalidated.";
            }
        }
    }
}
