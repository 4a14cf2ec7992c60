/*
 * Builds an item-click message on demand from the row position and device, e.g. position 3 gives
 * "smartControlSwitchListener.onItemClicked: (3) " followed by the device's string form, or
 * "null".
 */
package app.booking;

import com.jalletia.one.facility.model.SmartDevice;

import kotlin.jvm.functions.Function0;

public final class SmartControlSwitchLog implements Function0 {

    public final int position;
    public final SmartDevice device;

    public SmartControlSwitchLog(int i, SmartDevice smartDevice) {
        this.position = i;
        this.device = smartDevice;
    }

    @Override
    public final Object invoke() {
        String str = "smartControlSwitchListener.onItemClicked: (" + this.position + ") ";
        SmartDevice smartDevice = this.device;
        return str + smartDevice;
    }
}
