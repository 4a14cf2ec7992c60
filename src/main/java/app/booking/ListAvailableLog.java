/*
 * Supplies an updateList message on demand with the captured availability flag; the run of spaces
 * in the prefix is part of the text.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ListAvailableLog implements Function0 {

    public final boolean available;

    public ListAvailableLog(boolean z) {
        this.available = z;
    }

    @Override
    public final Object invoke() {
        String listObj;
        listObj = "updateList:     available = ";
        return listObj + this.available;
    }
}
