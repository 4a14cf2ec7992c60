/*
 * Returns a value picked by kind. Kinds 0 and 1 give Unit.INSTANCE, kind 2 gives the HID
 * clear-data success line, kind 3 the transaction-completed line, and any other kind the line
 * about removing offline QR codes.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDropDown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearLogAction implements Function0 {
    public final int kind;
    public ClearLogAction(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: final int position = TextInputDropDown.DEFAULT_POSITION;
                return Unit.INSTANCE;
            case 1: return Unit.INSTANCE;
            case 2: return ">>>>>HID log - success - clear data";
            /* handleLorvoTorTransactionCompleted: completed */
            case 3: return "handleLorvoTorTransactionCompleted: completed";
            /* setCurrentAccount: remove all offline saved QR.. */
            default: return "setCurrentAccount: remove all offline saved QR..";
        }
    }
}
