/*
 * Returns, on invoke(), a fixed string for kinds 1 and 3, and Unit for kind 0, kind 2 and any
 * other kind; only the kind is stored.
 */
package app.ui;

import com.jalletia.one.JalletiaApp;
import com.jalletia.one.viewxt.BarcodeScannerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyUnitLog implements Function0 {
    public final int kind;

    public LazyUnitLog(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int scannerFlag = BarcodeScannerActivity.DEFAULT_FLAG;
                return Unit.INSTANCE;
            case 1:
                return ">>>>HID .handleLorvoTorTransactionCompleted() SEOS_UPDATING";
            case 2:
                int appFlag = JalletiaApp.defaultFlag;
                return Unit.INSTANCE;
            case 3:
                return "getQrCode: Failed to get offline QR code.";
            // Any unmatched kind, negatives included, yields Unit rather than a message, so a
            // caller expecting text must pass 1 or 3.
            default:
                return Unit.INSTANCE;
        }
    }
}
