/*
 * Defers building the validMaxVisitors log text: the boolean is captured at construction and
 * concatenated into the message only when invoke is called.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the validMaxVisitors check in validateInputs.
 */
public final class MaxVisitorsLog implements Function0 {
    public final boolean validMaxVisitors;

    public MaxVisitorsLog(boolean validMaxVisitors) {
        this.validMaxVisitors = validMaxVisitors;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: validMaxVisitors = " + this.validMaxVisitors;
    }
}
