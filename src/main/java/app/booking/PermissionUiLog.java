/*
 * Supplies "updateUi: hasPermission = " plus the captured flag, built only when invoke runs.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class PermissionUiLog implements Function0 {
    public final boolean hasPermission;

    public PermissionUiLog(boolean z) {
        this.hasPermission = z;
    }

    @Override
    public final Object invoke() {
        return "updateUi: hasPermission = " + this.hasPermission;
    }
}
