/*
 * Lazy validateInputs log for one boolean check. messageType 0 reports whether the from-time is
 * set, and any other value reports the weekly-options check.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class WeeklyValidationLog implements Function0<Object> {

    public final int messageType;

    public final boolean value;

    /**
     * The boolean comes first, then the selector. Example: (true, 0) gives "validateInputs:
     * isFromTimeNotNull = true".
     */
    public WeeklyValidationLog(boolean value, int messageType) {
        this.messageType = messageType;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.messageType) {
            case 0:
                return "validateInputs: isFromTimeNotNull = " + this.value;
            default:
                return "validateInputs: validWeeklyOptions = " + this.value;
        }
    }
}
