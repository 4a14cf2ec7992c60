package com.assaabloy.mobilekeys.api.ble.adapter;

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.device.scan.cache.advertisement.AdvertisementPackage;

/** A device the scanner sees: its address, last advertisement and signal strength, and when it was last seen. */
public class BleDeviceInfo {
    /** How many dB the RSSI sensitivity setting moves a device's signal strength. */
    static final int SENSITIVITY_STEP = 5;

    private final String address;
    private AdvertisementPackage advertisementPackage;
    private int rssi = -127;
    private long lastSeen;

    public BleDeviceInfo(String address, AdvertisementPackage advertisementPackage) {
        this.address = address;
        this.advertisementPackage = advertisementPackage;
    }

    public final String address() {
        return address;
    }

    public final AdvertisementPackage getAdvertisementPackage() {
        return advertisementPackage;
    }

    /** The signal strength of the last advertisement, moved by the sensitivity setting. */
    public final int rssi() {
        return rssi;
    }

    public final long lastSeen() {
        return lastSeen;
    }

    /** Takes in a new advertisement of this device. */
    public void update(ScanResult2 result, AdvertisementPackage advertisementPackage, RssiSensitivity sensitivity) {
        this.advertisementPackage = advertisementPackage;
        int offset = sensitivity == RssiSensitivity.HIGH ? SENSITIVITY_STEP
                : sensitivity == RssiSensitivity.LOW ? -SENSITIVITY_STEP : 0;
        this.rssi = result.rssi + offset;
        this.lastSeen = result.timestamp;
    }

    /** Whether the device was last seen before the given time. */
    public final boolean hasExpired(long lastScanTime) {
        return lastSeen < lastScanTime;
    }
}
