/*
 * Defers building the "load: position = <n>" message until invoke runs, so a position of 42 yields
 * "load: position = 42".
 */
package app.event.paging;

import kotlin.jvm.functions.Function0;

public final class LoadPositionLog implements Function0<Object> {
    public final long position;

    public LoadPositionLog(long position) {
        this.position = position;
    }

    public final Object invoke() {
        return "load: position = " + position;
    }
}
