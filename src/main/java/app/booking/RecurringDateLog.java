/*
 * Supplies a validateInputs message with the captured recurring-date flag, e.g. true gives
 * "validateInputs: validRecurringDate = true".
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class RecurringDateLog implements Function0 {

    public final boolean validRecurringDate;

    public RecurringDateLog(boolean z) {
        this.validRecurringDate = z;
    }

    @Override
    public final Object invoke() {
        String obj = "validateInputs: validRecurringDate = ";
        return obj + this.validRecurringDate;
    }
}
