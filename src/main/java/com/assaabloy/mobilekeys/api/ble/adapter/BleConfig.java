package com.assaabloy.mobilekeys.api.ble.adapter;

import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Android scan a scanner runs: its filters and scan mode ({@code ScanSettings.SCAN_MODE_*}). */
public final class BleConfig {
    private final List<ScanFilter> scanFilters;
    private final int scanMode;

    public BleConfig(List<ScanFilter> scanFilters, int scanMode) {
        this.scanFilters = Collections.unmodifiableList(new ArrayList<>(scanFilters));
        this.scanMode = scanMode;
    }

    public List<ScanFilter> getScanFilters() {
        return scanFilters;
    }

    public int getScanMode() {
        return scanMode;
    }
}
