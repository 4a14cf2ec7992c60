/*
 * Function0 that logs a QR result, dialog shapes or a device for kinds 0 to 2, and for other kinds
 * opens a booking dialog. The captured value is cast according to its kind when invoked.
 */
package app.ui;

import app.text.MessageFormatter;
import app.auth.verification.QuickGalderixBookingFragment;

import app.booking.DeviceDetailFragment;

import app.booking.ui.AlertDialogShapes;

import app.galderix.ui.GalderixListFragment;

import com.google.zxing.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public QrLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Result result = (Result) this.value;
                // A null Result is allowed here and passes null as the text to
                // MessageFormatter.format.
                return MessageFormatter.format("processUploadedImage: QR = ", result != null ? result.getText() : null);
            case 1:
                AlertDialogShapes alertDialogShapes = (AlertDialogShapes) this.value;
                return "onCreateDialog: shapes = " + alertDialogShapes;
            case 2:
                DeviceDetailFragment lightControlFragment = (DeviceDetailFragment) this.value;
                return "updateDetails: smartDevice = " + lightControlFragment.getDevice();
            default:
                // Each invoke creates a new dialog fragment and shows it through the list
                // fragment's parent fragment manager, tagged with the dialog class's canonical
                // name.
                new QuickGalderixBookingFragment().show(((GalderixListFragment) this.value).getParentFragmentManager(), QuickGalderixBookingFragment.class.getCanonicalName());
                return Unit.INSTANCE;
        }
    }
}
