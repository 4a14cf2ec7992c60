/*
 * Builds a message from a captured object; the id chooses the text and the expected type. Id 0
 * expects a Calendar, id 1 any object, id 2 a DeviceDetailFragment, and any other id a String.
 */
package app.ui;

import java.util.Calendar;

import app.booking.DeviceDetailFragment;
import kotlin.jvm.functions.Function0;

public final class StartPickerLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public StartPickerLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return "showDatePicker: startConstraints = " + ((Calendar) this.f$0).getTime();
            case 1:
                // No cast is applied, so any object is rendered through its toString, and null
                // prints as "null".
                return "processEndPoint: result: " + this.f$0;
            case 2:
                // Reads the fragment's isRefreshPending field when invoke runs, not when the
                // supplier is built.
                return ("subscribeToRtdb: isSliderTracking = " + ((DeviceDetailFragment) this.f$0).isRefreshPending);
            default:
                return "clearAppData: new registrationToken = " + (String) this.f$0;
        }
    }
}
