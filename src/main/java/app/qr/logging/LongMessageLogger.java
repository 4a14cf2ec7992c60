/*
 * Prints the captured long under one of two labels chosen by kind. Kind 0 uses the userId label
 * and every other kind the load position label.
 */
package app.qr.logging;

import kotlin.jvm.functions.Function0;

public final class LongMessageLogger implements Function0 {
    public final int kind;
    public final long value;

    public LongMessageLogger(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "getQrCode: userId = " + value;
            default:
                return "load: position = " + value;
        }
    }
}
