package app.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 gives the failed text, 1 the separator, 2 Unit, and any other value the dialog-closed
 * text.
 */
public final class AuthCallbackMessage implements Function0 {
    public final int kind;

    public AuthCallbackMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return "AuthenticationCallback.onAuthenticationFailed:";
        }
        if (kind == 1) {
            return "initializeAccountData: --------------";
        }
        if (kind != 2) {
            return "setupListeners: alert dialog closed";
        }
        return Unit.INSTANCE;
    }
}
