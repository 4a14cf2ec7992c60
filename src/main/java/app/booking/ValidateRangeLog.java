/*
 * Supplies a validateInputs message for one captured boolean, labelled validTitle for type 0 and
 * correctTimeRange for any other type.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ValidateRangeLog implements Function0 {
    public final int type;
    public final boolean flag;

    public ValidateRangeLog(boolean z, int i) {
        this.type = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "validateInputs: validTitle = " + this.flag;
            default:
                return "validateInputs: correctTimeRange = " + this.flag;
        }
    }
}
