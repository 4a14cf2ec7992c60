package app.auth.state;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message showing the HTTP status a token refresh ended with, -1 when none was sent.
 */
public final class AuthInterceptor implements Function0 {
    public final int code;
    public AuthInterceptor(final int code) {
        this.code = code;
    }

    @Override
    public final Object invoke() {
        return "refreshAccessToken: code = " + code;
    }
}
