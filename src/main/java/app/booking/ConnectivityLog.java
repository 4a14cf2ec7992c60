/*
 * Supplies a connectivity message on demand, appending the boolean captured at construction, so
 * later connectivity changes do not alter it.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ConnectivityLog implements Function0 {

    public final boolean isConnected;

    public ConnectivityLog(boolean z) {
        this.isConnected = z;
    }

    @Override
    public final Object invoke() {
        return "updateNetworkConnectivity: isConnected = " + this.isConnected;
    }
}
