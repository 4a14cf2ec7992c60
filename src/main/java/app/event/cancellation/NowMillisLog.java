package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message with the current time in milliseconds
 */
public final class NowMillisLog implements Function0 {
    public final long nowMillis;

    public NowMillisLog(long nowMillis) {
        this.nowMillis = nowMillis;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The padding lines this value up with the startTimeMillis message in the log.
        return "adjustStartEndTimes:       nowMillis = " + this.nowMillis;
    }
}
