package app.booking.ui;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message naming the user whose installation id is looked up.
 */
public final class PasswordLogMessage implements Function0 {
    public final Object value;
    public final int kind;
    public PasswordLogMessage(final Object value, final int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "getInstallationId: username = " + value;
    }
}
