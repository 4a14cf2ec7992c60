/*
 * Handles the barcode scanner result for the quick booking sheet. It logs the result through the
 * sheet's event channel and hands any non-null result to onQrCode, together with a
 * MultiStateHandler for the sheet. It closes the sheet when there is no usable QR content.
 */
package app.auth.verification;

import com.jalletia.one.viewxt.ScanResult2;
import com.jalletia.one.viewxt.ScanResultKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrScannerResultCallback implements Function1 {
    public final QuickGalderixBookingFragment fragment;

    public QrScannerResultCallback(QuickGalderixBookingFragment quickGalderixBookingFragment) {
        this.fragment = quickGalderixBookingFragment;
    }

    public final Object invoke(Object obj) {
        ScanResult2 scanResult2 = (ScanResult2) obj;
        QuickGalderixBookingFragment quickGalderixBookingFragment = this.fragment;
        quickGalderixBookingFragment.getEventChannel().debug(new ScannerResultLogMessage(scanResult2, 0));
        if (scanResult2 != null) {
            ScanResultKtKt.onQrCode(scanResult2, new MultiStateHandler(quickGalderixBookingFragment, 0));
        }
        // The sheet is dismissed when the result is null, is not a QrCode, or is a QrCode with
        // null contents. A non-QR result, for example, still reaches onQrCode above but then
        // closes the sheet.
        if (scanResult2 == null) {
            quickGalderixBookingFragment.dismiss();
        } else {
            ScanResult2.QrCode qrCode = scanResult2 instanceof ScanResult2.QrCode ? (ScanResult2.QrCode) scanResult2 : null;
            if ((qrCode != null ? qrCode.getContents() : null) == null) {
                quickGalderixBookingFragment.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
