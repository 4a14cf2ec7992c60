/*
 * Returns a value chosen by type: only type 1 produces a log string, about unregistering a network
 * callback; type 0 and every other type return Unit.
 */
package app.booking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.log.NetworkMonitor;

public final class StopLogMessage implements Function0 {
    public final int type;

    public StopLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Reading the static field makes sure NetworkMonitor is initialized
                NetworkMonitor.ConnectivityChecker checker = NetworkMonitor.ConnectivityChecker;
                return "stop: Unregistered NetworkCallback.";
            default:
                return Unit.INSTANCE;
        }
    }
}
