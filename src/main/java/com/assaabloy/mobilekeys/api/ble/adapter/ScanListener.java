package com.assaabloy.mobilekeys.api.ble.adapter;

import android.util.SparseArray;

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;

/** Receives the advertisements a scanner sees, and gives the settings the scanned devices are kept by. */
public interface ScanListener {
    void onScanResult(ScanResult2 result);

    /** How often (ms) devices not seen for {@link #scanTimeout()} are dropped. */
    long scanCleanupInterval();

    /** A device not seen for this long (ms) is dropped. */
    long scanTimeout();

    SparseArray<byte[]> defaultAdvertisementVendorData();

    RssiSensitivity rssiSensitivity();
}
