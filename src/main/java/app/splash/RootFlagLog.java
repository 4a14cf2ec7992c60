/*
 * Appends a stored boolean to one of three prefixes picked by kind. For example, kind 1 with true
 * gives updateQrPass: isOfflineQr = true, and kinds other than 0 and 1 use the validateInputs
 * prefix.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class RootFlagLog implements Function0 {
    public final boolean flag;
    public final int kind;

    public RootFlagLog(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "detectRootAndEmulator: isRootedOrInEmulator = " + this.flag;
            case 1:
                return "updateQrPass: isOfflineQr = " + this.flag;
            default:
                return "validateInputs: isToTimeNotNull = " + this.flag;
        }
    }
}
