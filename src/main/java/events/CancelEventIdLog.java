package events;

import kotlin.jvm.functions.Function0;

/**
 * Log message for cancelling an event by its ID.
 */
public final class CancelEventIdLog implements Function0 {

    public final long eventId;

    public CancelEventIdLog(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public final Object invoke() {
        String obj = "cancelEvent: eventId = ";
        long eventObj = this.eventId;
        // Example: eventId 7 yields "cancelEvent: eventId = 7".
        return obj + eventObj;
    }
}
