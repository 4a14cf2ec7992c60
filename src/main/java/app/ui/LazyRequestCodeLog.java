/*
 * Wraps a request code so its log string is built only when invoke() runs. For example, 42 gives
 * "onActivityResult: requestCode = 42".
 */
package app.ui;

import com.jalletia.one.viewxt.BarcodeScannerActivity;

import kotlin.jvm.functions.Function0;

public final class LazyRequestCodeLog implements Function0 {
    public final int requestCode;

    public LazyRequestCodeLog(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int scannerFlag = BarcodeScannerActivity.DEFAULT_FLAG;
        return "onActivityResult: requestCode = " + this.requestCode;
    }
}
