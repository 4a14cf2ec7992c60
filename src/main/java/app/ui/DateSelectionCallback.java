/*
 * Adapts a two-argument result, a date and an integer code, into a one-argument callback that
 * receives the date or null.
 */
package app.ui;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateSelectionCallback implements Function2 {
    public final Function1 callback;

    public DateSelectionCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final Date date = (Date) obj;
        final int intValue = ((Integer) obj2).intValue();
        Function1 function1 = this.callback;
        // Only code -1 forwards the date; any other code, such as 0, passes null, and a null
        // Integer throws on unboxing.
        if (intValue == -1) {
            function1.invoke(date);
        } else {
            function1.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
