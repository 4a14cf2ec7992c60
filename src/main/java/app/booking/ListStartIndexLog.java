/*
 * Supplies an updateList message on demand with the captured start index, e.g. 0 gives
 * "updateList:     startIndex = 0".
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ListStartIndexLog implements Function0 {

    public final int startIndex;

    public ListStartIndexLog(int i) {
        this.startIndex = i;
    }

    @Override
    public final Object invoke() {
        return "updateList:     startIndex = " + this.startIndex;
    }
}
