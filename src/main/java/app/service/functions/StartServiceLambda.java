package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Returns a fixed log message, selected by {@code kind}.
 */
public final class StartServiceLambda implements Function0 {
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the message.
     */
    public StartServiceLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 2 and above all give the vCard failure message.
        switch (kind) {
            case 0: {
                return "startUpdate: Failed to start service.";
            }
            case 1: {
                return "start: Registered NetworkCallback.";
            }
            default:
                return "Failed to build vCard data.";
        }
    }
}
