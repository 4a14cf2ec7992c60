/*
 * Prints the captured long under the officeCentreId label for kind 0 and under the load position
 * label for every other kind. Kind 1 and the default give identical text.
 */
package app.qr.logging;

import kotlin.jvm.functions.Function0;

public final class PositionMessageLogger implements Function0 {
    public final int kind;
    public final long value;

    public PositionMessageLogger(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "getQrCode: officeCentreId = " + value;
            case 1:
                return "load: position = " + value;
            default:
                return "load: position = " + value;
        }
    }
}
