/*
 * Returns the bare onCreate: log message for kind 0 and Unit for every other kind.
 */
package app.ui;

import com.jalletia.one.viewxt.ActivityResultLauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnCreateLogSupplier implements Function0 {
    public final int kind;

    public OnCreateLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 1 and above and all negatives share the Unit result; only kind 0 produces text.
        switch (this.kind) {
            case 0:
                int i = ActivityResultLauncherActivity.NO_TRANSITION;
                return "onCreate:";
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
