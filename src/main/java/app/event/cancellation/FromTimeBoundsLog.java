/*
 * Captures the from-time bounds result as a lazy log message: the boolean is stored at
 * construction and formatted into text only when invoke runs.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the isFromTimeWithinBounds check in validateInputs.
 */
public final class FromTimeBoundsLog implements Function0 {
    public final boolean isFromTimeWithinBounds;

    public FromTimeBoundsLog(boolean isFromTimeWithinBounds) {
        this.isFromTimeWithinBounds = isFromTimeWithinBounds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: isFromTimeWithinBounds = " + this.isFromTimeWithinBounds;
    }
}
