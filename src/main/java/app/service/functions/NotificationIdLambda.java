package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily.
 */
public final class NotificationIdLambda implements Function0 {
    public final long notificationId;

    /**
     * Creates the bridge.
     *
     * @param notificationId captured identifier.
     */
    public NotificationIdLambda(long notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public Object invoke() {
        // The long is formatted in decimal, e.g. 42 gives "updateAlertNotification: notificationId
        // = 42".
        return "updateAlertNotification: notificationId = " + notificationId;
    }
}
