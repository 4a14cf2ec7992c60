package app.log;

import com.jalletia.one.viewxt.ScanResult2;

import kotlin.jvm.functions.Function0;

/**
 * One action type chosen by variant: 0 logs a URL being opened, and any other value logs a scanned
 * QR code result.
 */
public final class UrlLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public UrlLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    /**
     * The target must be a String for variant 0 and a ScanResult2 otherwise, or the cast throws.
     */
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                String url = (String) obj;
                return "openUrlExternally: url = " + url;
            default:
                ScanResult2 qrCode = (ScanResult2) obj;
                return "registerBarcodeScanner: QR code = " + qrCode;
        }
    }
}
