package app.log;

import mu.KLogger;

import kotlin.jvm.functions.Function0;

/**
 * Fixed log line for when createNewEmail cannot open an email client.
 */
public final class EmailClientFailureLog implements Function0<Object> {
    public final Object invoke() {
        // The logger is read but not used.
        KLogger channel = EmailClientHolder.logger;
        return "createNewEmail: Failed to open email client.";
    }
}
