package app.service.functions;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class RemoteNotificationLambda implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public RemoteNotificationLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // The value must match the kind: a Notification for 0, a Fragment for 1, a String
        // otherwise, or the cast throws.
        switch (kind) {
            case 0:
                final RemoteMessage.Notification remoteNotification = (RemoteMessage.Notification) itCapture;
                return "updateAlertNotification: remoteNotification = " + remoteNotification;
            case 1:
                final Fragment myFragment = (Fragment) itCapture;
                return "swapFragment: myFragment = " + myFragment;
            default:
                final String it = (String) itCapture;
                // No field label is added, so the message is the prefix followed directly by the
                // value.
                return "verifyTenant: " + it;
        }
    }
}
