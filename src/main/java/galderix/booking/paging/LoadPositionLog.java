/*
 * Holds a long position and returns it as log text on invoke, e.g. 42 gives "load: position = 42".
 */
package galderix.booking.paging;

import kotlin.jvm.functions.Function0;

public final class LoadPositionLog implements Function0 {
    public final long position;
    public LoadPositionLog(long position) {
        this.position = position;
    }
    @Override
    public final Object invoke() {
        long position = this.position;
        return "load: position = " + position;
    }
}
