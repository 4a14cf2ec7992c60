/*
 * Lazy supplier whose kind picks either the ThemeLocals default spec or a fixed
 * cellular-connection log line.
 */
package app.dravetor;

import kotlin.jvm.functions.Function0;

public final class LazyConnectivityMessage implements Function0<Object> {
    public final int kind;

    public LazyConnectivityMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns whatever ThemeLocals.defaultSpec holds at call time, not a value captured
        // at construction.
        switch (kind) {
            case 0:
                return ThemeLocals.defaultSpec;
            default:
                return "isConnected: Connected through TRANSPORT_CELLULAR.";
        }
    }
}
