package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message with the next interval computed in adjustStartEndTimes
 */
public final class NextIntervalLog implements Function0 {
    public final int nextInterval;

    public NextIntervalLog(int nextInterval) {
        this.nextInterval = nextInterval;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Built only when the logger calls invoke.
        return "adjustStartEndTimes: nextInterval = " + this.nextInterval;
    }
}
