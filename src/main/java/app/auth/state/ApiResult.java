package app.auth.state;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message logged when a token refresh starts after a short wait.
 */
public final class ApiResult implements Function0 {
    public final int attempt;
    public final long delay;
    public ApiResult(final int attempt, final long delay) {
        this.attempt = attempt;
        this.delay = delay;
    }

    @Override
    public final Object invoke() {
        return "refreshToken: attempt = " + attempt + ", short wait " + delay + " ms";
    }
}
