/*
 * Supplies a validateInputs message for one captured boolean, labelled validOneTimeDate for type 0
 * and validUnit for any other type.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ValidateUnitLog implements Function0 {
    public final int type;
    public final boolean flag;

    public ValidateUnitLog(boolean z, int i) {
        this.type = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "validateInputs: validOneTimeDate = " + this.flag;
            default:
                return "validateInputs: validUnit = " + this.flag;
        }
    }
}
