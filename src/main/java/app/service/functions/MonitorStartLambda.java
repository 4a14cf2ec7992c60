package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Returns a fixed log message, selected by {@code kind}.
 */
public final class MonitorStartLambda implements Function0 {
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the message.
     */
    public MonitorStartLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 2 and above all give the token-refresh message.
        switch (kind) {
            case 0: {
                return "handleLorvoTorTransactionFailed";
            }
            case 1: {
                return "start: Starting monitor...";
            }
            default:
                return "refreshAccessTokenForAuthenticator: refreshing token...";
        }
    }
}
