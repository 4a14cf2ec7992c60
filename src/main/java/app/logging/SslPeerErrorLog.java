package app.logging;

import kotlin.jvm.functions.Function0;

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
        return "requestInterceptor: [" + this.interceptor.getName() + "] SSLPeerUnverifiedException -> " + this.message;
    }
}
