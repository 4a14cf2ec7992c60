package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class PushTypeLambda implements Function0 {
    public final String value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public PushTypeLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Every kind except 0 is taken as the phone-number message.
        switch (kind) {
            case 0:
                final String pushMessageType = (String) itCapture;
                // The type is read from the captured string as is; null prints as "null".
                return "processMessage: pushMessageType = " + pushMessageType;
            default:
                final String phoneNumber = (String) itCapture;
                return "shouldOverrideUrlLoading: phoneNumber = " + phoneNumber;
        }
    }
}
