/*
 * Builds the log line for a received notification id only when invoked; for example, id 42 gives
 * "onAlertNotificationReceived: notificationId = 42".
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public final class NotificationIdLogMessage implements Function0 {

    public final long notificationId;

    public NotificationIdLogMessage(long notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public final Object invoke() {
        String message = "onAlertNotificationReceived: notificationId = " + notificationId;
        return message;
    }
}
