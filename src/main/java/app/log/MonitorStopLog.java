/*
 * Returns the fixed "stop: Stopping monitor..." message each time invoke is called.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class MonitorStopLog implements Function0<Object> {
    public final Object invoke() {
        NetworkMonitor.ConnectivityChecker checker = NetworkMonitor.ConnectivityChecker;
        return "stop: Stopping monitor...";
    }
}
