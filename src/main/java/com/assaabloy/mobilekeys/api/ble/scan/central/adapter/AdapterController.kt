package com.assaabloy.mobilekeys.api.ble.scan.central.adapter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

/** The phone's Bluetooth adapter, as the central mode reaches it. */
class AdapterController {

    fun adapter(context: Context): BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
}
