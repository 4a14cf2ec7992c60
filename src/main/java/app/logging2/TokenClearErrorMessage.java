package app.logging2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log-message supplier; kind 0 returns the fixed log text, any other kind Unit.
 */
public final class TokenClearErrorMessage implements Function0<Object> {
    public final int kind;

    public TokenClearErrorMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return "deleteToken: Failed to clear the stored token.";
        }
        return Unit.INSTANCE;
    }
}
