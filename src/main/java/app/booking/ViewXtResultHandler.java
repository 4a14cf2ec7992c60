/*
 * Handles a scan result: it logs the result through the fragment's event bus, then, only when the
 * result is non-null, hands it to onQrCode with a ModeDispatchFunction bound to the fragment.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.initialization.InitDataLogMessage;
import app.mobileaccess.ui.ModeDispatchFunction;
import com.jalletia.one.viewxt.ScanResult2;
import com.jalletia.one.viewxt.ScanResultKtKt;

public final class ViewXtResultHandler implements Function1 {
    public final BookingDetailsFragment fragment;

    public ViewXtResultHandler(BookingDetailsFragment bookingDetailsFragment) {
        this.fragment = bookingDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ScanResult2 scanResult = (ScanResult2) obj;
        BookingDetailsFragment fragment = this.fragment;
        InitDataLogMessage initDataLogMessage = new InitDataLogMessage(scanResult, 1);
        // Logging comes first and also runs for a null result, so a missing scan still leaves a
        // debug entry before the null check skips dispatch.
        fragment.getEventBus().debug(initDataLogMessage);
        if (scanResult != null) {
            ScanResultKtKt.onQrCode(scanResult, new ModeDispatchFunction(fragment, 2));
        }
        return Unit.INSTANCE;
    }
}
