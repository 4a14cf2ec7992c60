/*
 * Runs one of five actions chosen by kind on a single target. Two of them do UI work and return
 * Unit, and three return log strings.
 */
package app.ui.callbacks;

import com.jalletia.common.model.Resource;
import com.jalletia.one.viewxt.ScanResult2;

import app.galderix.ui.RecurringGalderixBookingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class MultiActionSupplier implements Function0 {

    /**
     * 0 dismisses the dialog state, 1 formats a scan result, 2 formats a fetch error, 3 clears a
     * form, and every other value formats a device id.
     */
    public final int kind;
    public final Object target;

    public MultiActionSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((DaySelectionState) target).dismissWithCancel();
                return Unit.INSTANCE;
            case 1:
                return "registerBarcodeScanner: QR code = " + (ScanResult2) target;
            case 2: {
                String message = ((Resource) target).getMessage();
                // A non-null message is passed with a leading newline so that it appears under the
                // fixed text; a null message is passed as null.
                return MessageFormatter.format("fetchAccountList: Error fetching list.",
                        message != null ? "\n".concat(message) : null);
            }
            case 3:
                ((RecurringGalderixBookingFragment) target).clearForm();
                return Unit.INSTANCE;
            default:
                return "getSmartDeviceInfo: deviceId = " + (String) target;
        }
    }
}
