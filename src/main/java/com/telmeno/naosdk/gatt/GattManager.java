package com.telmeno.naosdk.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * BLE GATT driver handed to the beacon configuration service: holds the Bluetooth adapter of the
 * device and the listener that the SDK core registered for GATT events.
 */
public class GattManager extends GattInterface
{
	public final Context context;
	public final INAOGattListener listener;
	public final BluetoothAdapter adapter;

	public GattManager(final Context context, final INAOGattListener listener)
	{
		this.context = context;
		this.listener = listener;
		final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = manager != null ? manager.getAdapter() : null;
	}
}
