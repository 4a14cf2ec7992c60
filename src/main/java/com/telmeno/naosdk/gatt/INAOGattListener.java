package com.telmeno.naosdk.gatt;

/** Listener of the BLE GATT driver of the beacon configuration service. */
public interface INAOGattListener {
}
