/*
 * Stores the validOneTimeDate outcome and produces its log message on demand, so the string is
 * built only if invoke is actually called.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the validOneTimeDate check in validateInputs.
 */
public final class OneTimeDateLog implements Function0 {
    public final boolean validOneTimeDate;

    public OneTimeDateLog(boolean validOneTimeDate) {
        this.validOneTimeDate = validOneTimeDate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: validOneTimeDate = " + this.validOneTimeDate;
    }
}
