/*
 * Returns one of two fixed log messages by variant: 0 gives the missing ConnectivityManager
 * notice, any other value the lock-acquired notice.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class ConnectivityLogAction implements Function0<Object> {
    public final int variant;

    public ConnectivityLogAction(int i) {
        this.variant = i;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "isConnected: Unable to get ConnectivityManager.";
            default:
                return "criticalSection: lock acquired";
        }
    }
}
