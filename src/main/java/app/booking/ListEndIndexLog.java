/*
 * Supplies an updateList message on demand with the captured end index, e.g. 9 gives "updateList:
 * endIndex = 9".
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ListEndIndexLog implements Function0 {

    public final int endIndex;

    public ListEndIndexLog(int i) {
        this.endIndex = i;
    }

    @Override
    public final Object invoke() {
        return "updateList:     endIndex = " + this.endIndex;
    }
}
