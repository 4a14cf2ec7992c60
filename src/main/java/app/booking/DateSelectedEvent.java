/*
 * Builds a message on demand whose text and expected value class depend on type: 0 takes a
 * BookingCreationFragment and appends its facility, and any other type appends a Date.
 */
package app.booking;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class DateSelectedEvent implements Function0 {

    public final int type;
    public final Object value;

    public DateSelectedEvent(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String str = "fragmentResultListener: facility = ";
                Object facility = this.value;
                return str + ((BookingCreationFragment) facility).getFacility();
            // A non-zero type with a value that is not a Date throws ClassCastException, while a
            // null value prints "null".
            default:
                String str2 = "showDatePicker: date = ";
                Object val = this.value;
                return str2 + ((Date) val);
        }
    }
}
