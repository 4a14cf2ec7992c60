package installation;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message showing the installation id returned for the user.
 */
public final class InstallationIdLogMessage implements Function0 {
    public final Object value;
    public final int kind;
    public InstallationIdLogMessage(final Object value, final int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "getInstallationId: installationId = " + value;
    }
}
