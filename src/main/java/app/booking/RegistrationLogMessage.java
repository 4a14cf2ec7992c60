package app.booking;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message naming the push registration token a device description is built with.
 */
public final class RegistrationLogMessage implements Function0 {
    public final Object value;
    public final int kind;
    public RegistrationLogMessage(final Object value, final int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "createDeviceInfo: registrationToken = " + value;
    }
}
