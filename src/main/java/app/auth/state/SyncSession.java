package app.auth.state;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message logged as the refresh-token call is sent.
 */
public final class SyncSession implements Function0 {
    public final int attempt;
    public SyncSession(final int attempt) {
        this.attempt = attempt;
    }

    @Override
    public final Object invoke() {
        return "refreshToken: calling refresh-token, attempt = " + attempt;
    }
}
