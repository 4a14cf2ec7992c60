/*
 * Returns the fixed message logged when the connection uses TRANSPORT_VPN.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class VpnLogMessage implements Function0<Object> {
    public final Object invoke() {
        return "isConnected: Connected through TRANSPORT_VPN.";
    }
}
