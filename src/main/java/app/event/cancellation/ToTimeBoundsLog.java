/*
 * Captures the isToTimeWithinBounds result for logging; the message string is assembled from the
 * stored flag only when invoke is called.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the isToTimeWithinBounds check in validateInputs.
 */
public final class ToTimeBoundsLog implements Function0 {
    public final boolean isToTimeWithinBounds;

    public ToTimeBoundsLog(boolean isToTimeWithinBounds) {
        this.isToTimeWithinBounds = isToTimeWithinBounds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: isToTimeWithinBounds = " + this.isToTimeWithinBounds;
    }
}
