package com.assaabloy.mobilekeys.api.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/** How readers are scanned for: scan filter and settings, and how long an unseen reader is kept. */
public final class ReaderScanningParams {
    /** Weight of a new sample in a reader's signal filter. */
    private static final double FILTER_COEFFICIENT = 0.6D;
    /** A reader's signal filter forgets its history after this long without a sample (ms). */
    private static final long FILTER_MEMORY_MILLIS = 2000L;

    private final ScanFilter.Builder scanFilterBuilder;
    private final ScanSettings scanSettings;
    private final long scanTimeout;
    private final long scanCleanupInterval;

    public ReaderScanningParams(ScanFilter.Builder scanFilterBuilder, ScanSettings scanSettings,
                                long scanTimeout, long scanCleanupInterval) {
        this.scanFilterBuilder = scanFilterBuilder;
        this.scanSettings = scanSettings;
        this.scanTimeout = scanTimeout;
        this.scanCleanupInterval = scanCleanupInterval;
    }

    /** The signal filter of the reader with the given address. */
    public static SignalFilter createSignalFilter(String address) {
        return new AmnesiacArmaSignalFilter(FILTER_COEFFICIENT, FILTER_MEMORY_MILLIS);
    }

    public ScanFilter.Builder getScanFilterBuilder() {
        return scanFilterBuilder;
    }

    public ScanSettings getScanSettings() {
        return scanSettings;
    }

    /** A reader not seen for this long (ms) is dropped. */
    public long getScanTimeout() {
        return scanTimeout;
    }

    /** How often (ms) readers not seen for the scan timeout are dropped. */
    public long getScanCleanupInterval() {
        return scanCleanupInterval;
    }
}
