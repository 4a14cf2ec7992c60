package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Returns a fixed log message, selected by {@code kind}.
 */
public final class ForegroundLambda implements Function0 {
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the message.
     */
    public ForegroundLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind except 0 yields the ConnectivityManager message.
        switch (kind) {
            case 0: {
                return "updateHid: Unable to start service on foreground.";
            }
            default:
                return "start: Unable to get ConnectivityManager.";
        }
    }
}
