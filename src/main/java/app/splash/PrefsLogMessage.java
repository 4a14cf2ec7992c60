package app.splash;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message logged before the stored installation id is read.
 */
public final class PrefsLogMessage implements Function0 {
    public final int kind;
    public PrefsLogMessage(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "getInstallationId: reading the stored installation id";
    }
}
