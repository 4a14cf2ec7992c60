package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily.
 */
public final class ProcessNotificationIdLambda implements Function0 {
    public final long notificationId;

    /**
     * Creates the bridge.
     *
     * @param notificationId captured identifier.
     */
    public ProcessNotificationIdLambda(long notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public Object invoke() {
        // Same format as the other notification-id message but with a processMessage prefix, e.g.
        // 7 gives "processMessage: notificationId = 7".
        return "processMessage: notificationId = " + notificationId;
    }
}
