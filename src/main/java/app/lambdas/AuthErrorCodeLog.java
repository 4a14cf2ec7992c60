package app.lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log of the raw biometric error code.
 */
public final class AuthErrorCodeLog implements Function0 {
    public final int errorCode;

    public AuthErrorCodeLog(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        return "AuthenticationCallback.onAuthenticationError: errorCode = " + this.errorCode;
    }
}
