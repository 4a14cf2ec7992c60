/*
 * Wraps the isNowOrAfter result as a lazy log message; the flag is fixed at construction and
 * turned into text only when invoke runs.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the isNowOrAfter check in validateInputs.
 */
public final class IsNowOrAfterLog implements Function0 {
    public final boolean isNowOrAfter;

    public IsNowOrAfterLog(boolean isNowOrAfter) {
        this.isNowOrAfter = isNowOrAfter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: isNowOrAfter = " + this.isNowOrAfter;
    }
}
