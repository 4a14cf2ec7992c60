/*
 * Returns one of four message strings built from an untyped payload, picked by the variant given
 * at construction. Two branches print the payload itself and two read a field from it. Any value
 * other than 0, 1 or 2 uses the smart-device info branch.
 */
package app.ui;

import android.content.DialogInterface;

import app.mobileaccess.ui.MobileAccessFragment;

import com.jalletia.mobileaccess.LorvoTorSession;
import com.jalletia.one.facility.model.SmartDevicesRtdbInfo;

import kotlin.jvm.functions.Function0;

public final class DialogLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public DialogLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                return "onCancel: dialog = " + ((DialogInterface) obj);
            case 1:
                // Reads the session's transactionPending field directly, so a null session throws
                // NullPointerException rather than printing null.
                return (">>>>>HID .handleLorvoTorTransactionCompleted() pendingUpdateEndPoint? " + ((LorvoTorSession) obj).transactionPending);
            case 2:
                // Prints the fragment's qrJob field as it is when invoke runs, not as it was at
                // construction.
                return "startRefreshTimer: launched refreshJob = " + ((MobileAccessFragment) obj).qrJob;
            default:
                return "getSmartDeviceInfo: collectLatest: info = " + ((SmartDevicesRtdbInfo) obj);
        }
    }
}
