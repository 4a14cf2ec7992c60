package app.log;

import app.logging.EventChannel;

import kotlin.jvm.functions.Function0;

/**
 * Fixed log line for when createNewEmail cannot open an email client.
 */
public final class EmailClientFailureLog implements Function0<Object> {
    public final Object invoke() {
        // The logger is read but not used.
        EventChannel channel = EmailClientHolder.logger;
        return "createNewEmail: Failed to open email client.";
    }
}
