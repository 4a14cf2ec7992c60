package app.dravetor;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message showing the device description sent with sign-in requests.
 */
public final class ContentTypeLogMessage implements Function0 {
    public final Object value;
    public final int kind;
    public ContentTypeLogMessage(final Object value, final int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "createDeviceInfo: deviceInfo = " + value;
    }
}
