/*
 * Holds one target and a kind code; invoking it either opens a screen on a main activity and
 * returns Unit, or builds a log string that describes a smart device.
 */
package app.ui.callbacks;

import com.jalletia.one.facility.model.SmartDevice;
import com.jalletia.one.view.activity.MainActivity;

import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityOrDeviceAction implements Function0 {

    /**
     * Kind 0 opens the screen; every other value builds the device string.
     */
    public final int kind;
    public final Object target;

    public ActivityOrDeviceAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                int requestCode = ContentActivity.REQUEST_CODE;
                activity.openScreen(null);
                return Unit.INSTANCE;
            }
            default:
                // A null target prints as "null", and a target of another type throws
                // ClassCastException.
                return "getSmartDeviceInfo: device = " + (SmartDevice) target;
        }
    }
}
