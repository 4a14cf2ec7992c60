/*
 * Lazy log line for validateInputs that reports whether the facility check passed; the string is
 * built only when invoke runs.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class FacilityValidationLog implements Function0<Object> {

    public final boolean value;

    public FacilityValidationLog(boolean value) {
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "validateInputs: validFacility = " + this.value;
    }
}
