/*
 * Builds a message on demand from value, with type choosing the prefix and expected class: 0 a
 * TimeSlotInfo, 1 a Resource, and any other type a String.
 */
package app.booking;

import com.jalletia.common.model.Resource;
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel;
import com.jalletia.one.facility.model.TimeSlotInfo;

import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class TimeslotAuthLog implements Function0 {
    public final int type;
    public final Object value;

    public TimeslotAuthLog(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        Object value = this.value;
        switch (this.type) {
            case 0:
                TimeSlotInfo timeslot = (TimeSlotInfo) value;
                return "updateList:         timeslot = " + timeslot;
            case 1:
                Resource resource = (Resource) value;
                return "handleAuthResponse: resource = " + resource;
            default: {
                KLogger eventChannel = AppProtectionViewModel.deferredChecks;
                // Any type other than 0 and 1 needs a String value, e.g. "abc" gives "PIPES: abc";
                // any other class throws ClassCastException.
                return "PIPES: " + ((String) value);
            }
        }
    }
}
