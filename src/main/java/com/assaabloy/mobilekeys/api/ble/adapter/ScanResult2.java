package com.assaabloy.mobilekeys.api.ble.adapter;

/** One advertisement of a device: its address, the raw scan record, signal strength and time (ms). */
public final class ScanResult2 {
    public final String address;
    public final byte[] scanRecord;
    public final int rssi;
    public final long timestamp;

    public ScanResult2(String address, byte[] scanRecord, int rssi, long timestamp) {
        this.address = address;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
