/*
 * Wraps a result code so its log string is built only on invoke(). For example, 0 gives
 * "onActivityResult: resultCode = 0".
 */
package app.ui;

import com.jalletia.one.viewxt.BarcodeScannerActivity;

import kotlin.jvm.functions.Function0;

public final class LazyResultCodeLog implements Function0 {
    public final int resultCode;

    public LazyResultCodeLog(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int scannerFlag = BarcodeScannerActivity.DEFAULT_FLAG;
        return "onActivityResult: resultCode = " + this.resultCode;
    }
}
