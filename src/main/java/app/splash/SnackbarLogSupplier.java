/*
 * Returns a fixed value chosen by kind: kind 0 notes that a snackbar is already showing, kind 1
 * notes that keys are not yet in the SDK, and every other kind returns Unit.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnackbarLogSupplier implements Function0 {
    public final int kind;

    public SnackbarLogSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int margin = ContentActivity.marginPx;
                return "showConnectionErrorAlert: Snackbar is already shown on screen.";
            case 1:
                return ">>>>HID Keys are not in SDK yet";
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
