/*
 * Builds a log line lazily: the connectivity flag is captured at construction and turned into text
 * only when invoke is called.
 */
package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the connectivity state in updateNetworkConnectivity.
 */
public final class ConnectivityLog implements Function0 {
    public final boolean isConnected;

    public ConnectivityLog(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "updateNetworkConnectivity: isConnected = " + this.isConnected;
    }
}
