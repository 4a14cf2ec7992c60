/*
 * Supplies one of several diagnostic messages on demand, with type choosing both the prefix and
 * how value is cast. Each string is built only when invoke runs, so the file path, fragment flag,
 * load state or token is read at that moment rather than at construction.
 */
package app.booking;

import java.io.File;

import kotlin.jvm.functions.Function0;

import app.galderix.ui.GalderixCancellationFragment;
import app.text.MessageFormatter;

public final class DeviceInfoLog implements Function0 {

    public final int type;
    public final Object value;

    public DeviceInfoLog(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Type 0 expects a File, 1 a GalderixCancellationFragment, 2 a CombinedLoadStates, and
        // any other a String. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return MessageFormatter.concat("openFile: Unable to open ", ((File) this.value).getAbsolutePath());
            case 1:
                Object cancelAllBookings = this.value;
                // Reads the fragment's cancelAllBookings field at invoke time, so a change between
                // construction and logging shows up in the text.
                return "onCreate: cancelAll = " + (((GalderixCancellationFragment) cancelAllBookings).cancelAllBookings);
            case 2:
                Object loadStateFlow = this.value;
                return "loadStateFlow: loadState = " + ((androidx.paging.CombinedLoadStates) loadStateFlow);
            default:
                String str = "getDeviceInfo: registrationToken = ";
                Object registrationToken = this.value;
                return str + ((String) registrationToken);
        }
    }
}
