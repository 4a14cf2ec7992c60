package app.auth.state;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message telling whether the refresh token has expired.
 */
public final class BleStatus implements Function0 {
    public final boolean expired;
    public BleStatus(final boolean expired) {
        this.expired = expired;
    }

    @Override
    public final Object invoke() {
        return "isRefreshTokenExpired: " + expired;
    }
}
