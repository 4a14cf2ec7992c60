package app.service.functions;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class MessageUrlLambda implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public MessageUrlLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Kinds other than 0 treat the value as a String; passing a RemoteMessage with kind 1
        // throws ClassCastException.
        switch (kind) {
            case 0:
                final RemoteMessage message = (RemoteMessage) itCapture;
                // Relies on RemoteMessage.toString, which is the default object form unless
                // overridden.
                return "onMessageReceived: message = " + message;
            default:
                final String url = (String) itCapture;
                return "url: " + url;
        }
    }
}
