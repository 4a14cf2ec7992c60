package system;

import android.content.Context;

import com.telmeno.helpers.SystemChecks;

/** State of the device's radios, as the sensors callback checks it. */
public final class SystemStateChecker {
    public static boolean isBleEnabled(Context context) {
        return new SystemChecks.BleCheck(context).isBleON();
    }
}
