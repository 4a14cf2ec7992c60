/*
 * Supplies a validateInputs message for one captured boolean, labelled validWeeklyOptions for type
 * 0 and validUnit for any other type, e.g. true with type 5 gives "validateInputs: validUnit =
 * true".
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class WeeklyOptionsLog implements Function0 {
    public final int type;
    public final boolean validWeeklyOptions;

    public WeeklyOptionsLog(boolean z, int i) {
        this.type = i;
        this.validWeeklyOptions = z;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "validateInputs: validWeeklyOptions = " + this.validWeeklyOptions;
            default:
                return "validateInputs: validUnit = " + this.validWeeklyOptions;
        }
    }
}
