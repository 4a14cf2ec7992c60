package app.auth.state;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message showing the key-safe form of a user name.
 */
public final class EncodedUsernameLogMessage implements Function0 {
    public final String username;
    public final String encoded;
    public EncodedUsernameLogMessage(final String username, final String encoded) {
        this.username = username;
        this.encoded = encoded;
    }

    @Override
    public final Object invoke() {
        return "getInstallationId: " + username + " encoded as " + encoded;
    }
}
