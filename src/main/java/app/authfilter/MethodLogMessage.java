package app.authfilter;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message naming the request's HTTP method.
 */
public final class MethodLogMessage implements Function0 {
    public final String method;
    public MethodLogMessage(final String method) {
        this.method = method;
    }

    @Override
    public final Object invoke() {
        return "isAuthorizedRequest: method = " + method;
    }
}
