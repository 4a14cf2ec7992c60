package app.logging;

import kotlin.jvm.functions.Function0;

import common.LogFormatter;

/**
 * Lazy log message for a failed SSL peer check on one interceptor client.
 */
public final class SslPeerErrorLog implements Function0 {
    public final AuthTokenInterceptor interceptor;
    public final String message;

    public SslPeerErrorLog(AuthTokenInterceptor authTokenInterceptor, String message) {
        this.interceptor = authTokenInterceptor;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // The message is appended as given; a null message prints as "null".
        return LogFormatter.start("requestInterceptor: [", this.interceptor.clientName, "] SSLPeerUnverifiedException -> ").append(this.message).toString();
    }
}
