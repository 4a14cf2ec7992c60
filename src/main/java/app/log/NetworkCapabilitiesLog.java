/*
 * Returns the fixed message logged when NetworkCapabilities cannot be obtained.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class NetworkCapabilitiesLog implements Function0<Object> {
    public final Object invoke() {
        return "isConnected: Unable to get NetworkCapabilities.";
    }
}
