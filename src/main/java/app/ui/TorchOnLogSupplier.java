/*
 * Returns the onTorchOn message for kind 0 and the other fixed message for every other kind,
 * negatives included.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class TorchOnLogSupplier implements Function0 {
    public final int kind;

    public TorchOnLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onTorchOn";
            default:
                return ">>>>HID .updateEndPointAndSendStatusUpdate()";
        }
    }
}
