/*
 * On invoke, kind 0 yields Unit.INSTANCE and every other kind, negative or large, yields the fixed
 * ethernet connectivity message.
 */
package app.authfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectivityLogMessage implements Function0 {
    public final int kind;
    public ConnectivityLogMessage(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Unit.INSTANCE;
            /* isConnected: Connected through TRANSPORT_ETHERNET. */
            default: return "isConnected: Connected through TRANSPORT_ETHERNET.";
        }
    }
}
