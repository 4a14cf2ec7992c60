/*
 * Supplies "updateUi: isOffline = " plus the captured flag, built only when invoke runs.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class OfflineUiLog implements Function0 {
    public final boolean isOffline;

    public OfflineUiLog(boolean z) {
        this.isOffline = z;
    }

    @Override
    public final Object invoke() {
        return "updateUi: isOffline = " + this.isOffline;
    }
}
