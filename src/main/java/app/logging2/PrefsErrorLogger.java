package app.logging2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Log text of the mobile access activation; kind 1 is logged when the activation of a visitor is acknowledged. */
public final class PrefsErrorLogger implements Function0<Object> {
    public final int kind;

    public PrefsErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            return ">>>>HID .updateMobileAccessActivation() done for TYPE_VISITOR. Registering the endpoint";
        }
        return Unit.INSTANCE;
    }
}
