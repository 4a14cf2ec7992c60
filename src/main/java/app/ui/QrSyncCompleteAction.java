/*
 * Each id only builds a message string from the captured object, with no other effect. Id 0 reads
 * the torch state of a BarcodeScannerActivity. Id 1 expects a Date and id 2 a CancellationRequest.
 * Any other id expects a String.
 */
package app.ui;

import com.jalletia.one.event.model.CancellationRequest;
import com.jalletia.one.viewxt.BarcodeScannerActivity;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class QrSyncCompleteAction implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public QrSyncCompleteAction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                // getTorchOn is read when invoke runs, so the text shows the torch state at that
                // moment, not at construction.
                return ("toggleTorch: isTorchOn = " + ((BarcodeScannerActivity) obj).getTorchOn());
            case 1:
                return "getDate: IAU_FUCD => " + (Date) obj;
            case 2:
                return "cancelEvent: request = " + (CancellationRequest) obj;
            default:
                return "NOX_FILES: " + (String) obj;
        }
    }
}
