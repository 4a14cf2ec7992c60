/*
 * Keeps the isToTimeNotNull outcome and yields it as log text on invoke, so no string is built
 * unless the message is requested.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the isToTimeNotNull check in validateInputs.
 */
public final class ToTimeNotNullLog implements Function0 {
    public final boolean isToTimeNotNull;

    public ToTimeNotNullLog(boolean isToTimeNotNull) {
        this.isToTimeNotNull = isToTimeNotNull;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: isToTimeNotNull = " + this.isToTimeNotNull;
    }
}
