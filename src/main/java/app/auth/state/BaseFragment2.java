package app.auth.state;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

/**
 * Lazy message showing the status of a finished refresh-token call.
 */
public final class BaseFragment2 implements Function0 {
    public final int attempt;
    public final Response<?> response;
    public BaseFragment2(final int attempt, final Response<?> response) {
        this.attempt = attempt;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        return "refreshToken: attempt = " + attempt + ", code = " + response.code();
    }
}
