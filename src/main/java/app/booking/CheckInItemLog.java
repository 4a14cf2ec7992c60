/*
 * Supplies "checkIn: currentItem = " plus the captured index on demand, e.g. 2 gives "checkIn:
 * currentItem = 2".
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class CheckInItemLog implements Function0 {
    public final int currentItem;

    public CheckInItemLog(int i) {
        this.currentItem = i;
    }

    @Override
    public final Object invoke() {
        return "checkIn: currentItem = " + this.currentItem;
    }
}
