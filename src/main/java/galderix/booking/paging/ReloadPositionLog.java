/*
 * Returns the same "load: position = " text as LoadPositionLog for the stored long, e.g. -1 gives
 * "load: position = -1".
 */
package galderix.booking.paging;

import kotlin.jvm.functions.Function0;

public final class ReloadPositionLog implements Function0 {
    public final long position;
    public ReloadPositionLog(long position) {
        this.position = position;
    }
    @Override
    public final Object invoke() {
        long position = this.position;
        return "load: position = " + position;
    }
}
