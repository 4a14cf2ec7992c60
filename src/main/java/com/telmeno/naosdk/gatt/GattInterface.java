package com.telmeno.naosdk.gatt;

/** BLE GATT driver the beacon configuration service talks to beacons through. */
public abstract class GattInterface {
}
