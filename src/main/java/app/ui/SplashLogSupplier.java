/*
 * No-argument function with three fixed results chosen by variant: Unit for 0, an update-failed
 * message for 1, and a connection-closed message for any other value.
 */
package app.ui;

import com.jalletia.one.view.activity.SplashActivity;
import com.jalletia.one.viewxt.TextInputSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    public SplashLogSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No payload is held, so the output depends only on the variant.
        switch (variant) {
            case 0:
                int trigger = TextInputSelection.INIT_TRIGGER;
                return Unit.INSTANCE;
            case 1:
                int i = SplashActivity.INIT_TRIGGER;
                return "startUpdate: update failed";
            default:
                return ">>>>>HID +++++ onReaderConnectionClosed ++++++";
        }
    }
}
