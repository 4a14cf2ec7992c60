package app.logging;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the log text lazily, so the message string is only built if the logger actually calls
 * invoke.
 */
public final class ResponseCodeLog implements Function0 {
    public final AuthTokenInterceptor interceptor;
    public final int responseCode;

    public ResponseCodeLog(AuthTokenInterceptor authTokenInterceptor, int responseCode) {
        this.interceptor = authTokenInterceptor;
        this.responseCode = responseCode;
    }

    @Override
    public final Object invoke() {
        // Tags each line with the client name so output from several interceptors can be told
        // apart.
        return "requestInterceptor: [" + this.interceptor.getName() + "] responseCode = " + this.responseCode;
    }
}
