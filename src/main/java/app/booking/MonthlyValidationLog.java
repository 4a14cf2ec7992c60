/*
 * Lazy validateInputs log for one boolean check. messageType 0 labels it as the time check, and
 * every other value as the monthly-options check.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class MonthlyValidationLog implements Function0<Object> {

    public final int messageType;

    public final boolean value;

    /**
     * The boolean comes first, then the selector. Example: (false, 1) gives "validateInputs:
     * validMonthlyOptions = false".
     */
    public MonthlyValidationLog(boolean value, int messageType) {
        this.messageType = messageType;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.messageType) {
            case 0:
                return "validateInputs: isTimeValid = " + this.value;
            default:
                return "validateInputs: validMonthlyOptions = " + this.value;
        }
    }
}
