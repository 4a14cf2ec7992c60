/*
 * Reads the smart device argument out of a fragment argument bundle.
 */
package app.booking;

import com.jalletia.one.facility.model.SmartDevice;

public final class BundleDeviceReader {
    public BundleDeviceReader() {
    }

    public static java.lang.Object getSmartDeviceArg(android.os.Bundle bundle) {
        // The typed getParcelable overload needs API 33 or later and returns null when the key is
        // absent.
        return bundle.getParcelable("ARG_SMART_DEVICE", SmartDevice.class);
    }
}
