/*
 * Builds one of four log messages from a single stored object. The object's expected type depends
 * on id: a QR code for 0, a list for 1, a booking instance fragment for 2, and a string for any
 * other id.
 */
package app.keys;

import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel;
import com.jalletia.one.qr.model.QrCode;

import java.util.ArrayList;
import java.util.List;

import app.galderix.ui.GalderixBookingInstanceListFragment;
import mu.KLogger;

import kotlin.jvm.functions.Function0;

public final class QrCodeLogger implements Function0<Object> {
    public final int id;
    /**
     * Must match the type that id expects, or the cast throws ClassCastException at invoke time. A
     * null here breaks only case 2, which calls a method on it.
     */
    public final Object qrCode;

    public QrCodeLogger(Object obj, int i) {
        this.id = i;
        this.qrCode = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.qrCode;
        switch (this.id) {
            case 0:
                return "getOfflineQrCode: qrCode = " + ((QrCode) obj);
            case 1:
                return "getList: list = " + ((List) obj);
            case 2:
                {
                    ArrayList selectedInstances = ((GalderixBookingInstanceListFragment) obj).getSelectedInstances();
                    return "onResume: selectedInstances (" + selectedInstances.size() + ") = " + selectedInstances;
                }
            default:
                {
                    // Reading the logger makes sure its owner class is initialized.
                    KLogger logger = AppProtectionViewModel.deferredChecks;
                    return "X86_FILES: " + ((String) obj);
                }
        }
    }
}
