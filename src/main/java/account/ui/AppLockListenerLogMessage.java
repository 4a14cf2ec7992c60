/*
 * Builds a log text on invoke by putting the stored int after a fixed setupAppLockListener prefix.
 */
package account.ui;

import kotlin.jvm.functions.Function0;

public final class AppLockListenerLogMessage implements Function0 {
    public final int which;

    public AppLockListenerLogMessage(int i) {
        this.which = i;
    }

    @Override
    public final Object invoke() {
        return "setupAppLockListener: which = " + this.which;
    }
}
