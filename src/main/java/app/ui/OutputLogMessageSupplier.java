/*
 * Builds log messages from a captured file, phone number string or list, and for kind 2 runs a
 * captured Function0 instead.
 */
package app.ui;

import app.splash.ContentActivity;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OutputLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public OutputLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "createIntent: output = " + ((File) this.value);
            case 1:
                int n = ContentActivity.marginPx;
                return "dialNumber: phoneNumber = " + ((String) this.value);
            // Kind 2 calls the wrapped function, discards its result and returns Unit, so it
            // forwards an action rather than text.
            case 2:
                ((Function0) this.value).invoke();
                return Unit.INSTANCE;
            default:
                return "confirmBooking: recurringDate = " + ((List) this.value);
        }
    }
}
