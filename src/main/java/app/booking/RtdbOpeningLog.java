/*
 * Supplies the fixed text "subscribeToRtdb: Opening..." each time it is invoked.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class RtdbOpeningLog implements Function0 {

    @Override
    public final Object invoke() {
        return "subscribeToRtdb: Opening...";
    }
}
