package app.splash;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message showing the installation id stored before the lookup, null when none is.
 */
public final class InstallationLogMessage implements Function0 {
    public final Object value;
    public final int kind;
    public InstallationLogMessage(final Object value, final int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "getInstallationId: existing installation id = " + value;
    }
}
