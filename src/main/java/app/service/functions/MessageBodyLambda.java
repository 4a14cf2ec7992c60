/*
 * Captures one value and a kind selector; invoke casts the value for that kind and returns a log
 * line, built only at call time.
 */
package app.service.functions;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class MessageBodyLambda implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public MessageBodyLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Any kind other than 0 or 1 treats the value as a List, so a mismatched pairing throws
        // ClassCastException.
        switch (kind) {
            case 0:
                final RemoteMessage message = (RemoteMessage) itCapture;
                final RemoteMessage.Notification notification = message.getNotification();
                // When getNotification returns null, the line ends in "body = null" instead of
                // throwing.
                return "processMessage:     body = " + (notification != null
                        ? notification.getBody()
                        : null);
            case 1:
                final String emailAddress = (String) itCapture;
                return "shouldOverrideUrlLoading: emailAddress = " + emailAddress;
            default:
                final List list = (List) itCapture;
                // The list is formatted by its own toString.
                return "putParcelableListExtra2: list = " + list;
        }
    }
}
