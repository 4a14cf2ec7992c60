package app.logging;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log for an error response built by an interceptor, tagged with the client name.
 */
public final class ErrorResponseLog implements Function0 {
    public final AuthTokenInterceptor interceptor;
    public final String message;

    public ErrorResponseLog(AuthTokenInterceptor authTokenInterceptor, String message) {
        this.interceptor = authTokenInterceptor;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Gives the prefix "buildErrorResponse: [name] ", which is followed by the message and the
        // returning note.
        return "buildErrorResponse: [" + this.interceptor.getName() + "] " + this.message + "  Returning new response...";
    }
}
