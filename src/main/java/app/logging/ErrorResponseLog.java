package app.logging;

import androidx.fragment.app.s_2;

import kotlin.jvm.functions.Function0;

import common.LogFormatter;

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
        StringBuilder builder = LogFormatter.start("buildErrorResponse: [", this.interceptor.clientName, "] ");
        return s_2.b(this.message, "  Returning new response...", builder);
    }
}
