package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message with the event start time in milliseconds
 */
public final class StartTimeMillisLog implements Function0 {
    public final long startTimeMillis;

    public StartTimeMillisLog(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Built only when the logger calls invoke.
        return "adjustStartEndTimes: startTimeMillis = " + this.startTimeMillis;
    }
}
