/*
 * Builds a cancelEvent message on demand by joining the event path's string form and the event id
 * with a slash, e.g. id 42 gives "cancelEvent: ", then the path, then "/42".
 */
package events;

import com.jalletia.one.event.apiservice.EventApiService;

import kotlin.jvm.functions.Function0;

/**
 * Log message for cancelling an event at a path.
 */
public final class CancelEventLog implements Function0 {
    public final EventApiService.EventPath path;
    public final long eventId;

    public CancelEventLog(EventApiService.EventPath path, long eventId) {
        this.path = path;
        this.eventId = eventId;
    }

    @Override
    public final Object invoke() {
        EventApiService.EventPath path = this.path;
        return "cancelEvent: " + path + "/" + this.eventId;
    }
}
