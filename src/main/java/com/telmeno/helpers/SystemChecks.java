package com.telmeno.helpers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/** Checks of the device's radios. */
public final class SystemChecks {
    /** Whether Bluetooth is on, for the given context. */
    public static final class BleCheck {
        public final Context context;

        public BleCheck(Context context) {
            this.context = context;
        }

        public boolean isBleON() {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
            return adapter != null && adapter.isEnabled();
        }
    }
}
