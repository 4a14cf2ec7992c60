/*
 * No-argument function with three fixed results chosen by variant: Unit for 0, a
 * transaction-failed message for 1, and a no-QR-pass message for any other value.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    public ToggleLogSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No payload is held, so each variant always yields the same result.
        switch (variant) {
            case 0:
                int trigger = TextInputField.INIT_TRIGGER;
                return Unit.INSTANCE;
            case 1:
                return ">>>>>HID +++++ handleLorvoTorTransactionFailed ++++++";
            default:
                return "refreshOnlineQrCode: No QR pass for user.";
        }
    }
}
