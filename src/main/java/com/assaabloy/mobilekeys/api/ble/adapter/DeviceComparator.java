package com.assaabloy.mobilekeys.api.ble.adapter;

import java.util.Comparator;

/** Orders devices strongest signal first. */
public final class DeviceComparator implements Comparator<BleDeviceInfo> {
    @Override
    public int compare(BleDeviceInfo first, BleDeviceInfo second) {
        return Integer.compare(second.rssi(), first.rssi());
    }
}
