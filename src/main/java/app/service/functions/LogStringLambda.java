package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class LogStringLambda implements Function0 {
    public final String value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public LogStringLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Kinds outside 0 and 1 all produce the database-name message.
        switch (kind) {
            case 0:
                // A null value is rendered as the text "null" by string concatenation.
                final String body = (String) itCapture;
                return "updateAlertNotification: body = " + body;
            case 1:
                final String currentTransactionId = (String) itCapture;
                return "subscribeToLiftRtdb:  currentTransactionId = " + currentTransactionId;
            default:
                final String dbName = (String) itCapture;
                return "provideChatMessageDatabase: dbName = " + dbName;
        }
    }
}
