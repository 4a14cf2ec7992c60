package app.auth.state;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message logged when a token refresh waits for the refreshes started before it.
 */
public final class RetryDelayLog implements Function0 {
    public final int attempt;
    public final long delay;
    public RetryDelayLog(final int attempt, final long delay) {
        this.attempt = attempt;
        this.delay = delay;
    }

    @Override
    public final Object invoke() {
        return "refreshToken: attempt = " + attempt + ", waiting " + delay + " ms";
    }
}
