package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message with the total minutes computed in adjustStartEndTimes
 */
public final class TotalMinutesLog implements Function0 {

    public final int totalMinutes;

    public TotalMinutesLog(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Built only when the logger calls invoke.
        return "adjustStartEndTimes: totalMinutes = " + this.totalMinutes;
    }
}
