package com.assaabloy.mobilekeys.api.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the device can open readers over Bluetooth LE, and whether Bluetooth is on. */
public final class BleSupportHelper {
    private BleSupportHelper() {
    }

    /** The device has Bluetooth LE hardware. */
    public static boolean hardwareSupportsBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** The device has Bluetooth LE hardware and a Bluetooth adapter the app can use. */
    public static boolean supportsBle(Context context) {
        return hardwareSupportsBle(context) && adapter(context) != null;
    }

    /** Bluetooth LE is supported and Bluetooth is switched on. */
    public static boolean isBleEnabled(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return hardwareSupportsBle(context) && adapter != null && adapter.isEnabled();
    }

    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
