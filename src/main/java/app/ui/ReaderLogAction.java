/*
 * Maps kind to a fixed result. Kinds 2, 3 and 4 give the scanning, reader-connection and
 * waiting-for-token texts, while kinds 0 and 1 and any other value give Unit.INSTANCE.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderLogAction implements Function0 {
    public final int kind;
    public ReaderLogAction(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Unit.INSTANCE;
            case 1: return Unit.INSTANCE;
            case 2: return "tryScanning: No keys provisioned.  Not scanning.";
            case 3: return ">>>>>HID +++++ onReaderConnectionOpened ++++++";
            case 4:
        	return "onResume: registrationToken not yet initialized.  waiting...";
            default: return Unit.INSTANCE;
        }
    }
}
