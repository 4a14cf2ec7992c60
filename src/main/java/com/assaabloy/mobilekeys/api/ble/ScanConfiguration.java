package com.assaabloy.mobilekeys.api.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.util.SparseArray;

import com.assaabloy.mobilekeys.api.ble.util.UuidPair;

import com.assaabloy.mobilekeys.api.ble.scan.OfflineQrRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** What the BLE scan looks for and how: lock service codes, Bluetooth mode, triggers, timing. */
public interface ScanConfiguration {
    /** Whether a BLE connection is attempted when no predicate says otherwise. */
    boolean DEFAULT_ATTEMPT_BLE = true;

    ReaderConnectionParams getReaderConnectionParams();

    ReaderScanningParams getReaderScanningParams();

    OpeningTriggerMediator getRootOpeningTrigger();

    Map<Integer, UuidPair> lockServiceCodeUuids();

    AttemptBlePredicate attemptBlePredicate();

    BluetoothMode bluetoothMode();

    boolean connectingToReaderStopsScanning();

    boolean allowBackgroundScanning();

    SparseArray<byte[]> defaultAdvertisementVendorData();

    RssiSensitivity rssiSensitivity();

    long scanCleanupInterval();

    ScanFilter.Builder scanFilterBuilder();

    ScanMode scanMode();

    ScanSettings scanSettings();

    long scanTimeout();

    void setBluetoothModeIfSupported(BluetoothMode mode);

    void setLockServiceCodes(int... lockServiceCodes);

    void setRssiSensitivity(RssiSensitivity rssiSensitivity);

    void setScanMode(ScanMode scanMode);

    /** Builds scan configurations; holds the default rules they start from. */
    final class Builder {
        /** Connection attempts with a reader time out after this long (ms). */
        public static final long DEFAULT_CONNECTION_TIMEOUT = 10000L;
        /** A reader not seen for this long (ms) is dropped. */
        public static final long DEFAULT_SCAN_TIMEOUT = 5000L;
        /** How often (ms) readers are checked for the scan timeout. */
        public static final long DEFAULT_SCAN_CLEANUP_INTERVAL = 1000L;

        private final List<OpeningTrigger> triggers;
        private final List<Integer> lockServiceCodes;
        private boolean allowBackgroundScanning;
        private ScanMode scanMode = ScanMode.OPTIMIZE_POWER_CONSUMPTION;

        private Builder() {
            this(new ArrayList<>());
        }

        /** A configuration that scans for readers of the given lock service codes and opens through the triggers. */
        public Builder(List<OpeningTrigger> triggers, Integer... lockServiceCodes) {
            this.triggers = new ArrayList<>(triggers);
            this.lockServiceCodes = new ArrayList<>(Arrays.asList(lockServiceCodes));
        }

        public Builder setAllowBackgroundScanning(boolean allowBackgroundScanning) {
            this.allowBackgroundScanning = allowBackgroundScanning;
            return this;
        }

        public Builder setScanMode(ScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        /** Central mode, normal sensitivity, the SDK's default timeouts, and every advertisement scanned. */
        public ScanConfiguration build() {
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(scanMode == ScanMode.OPTIMIZE_PERFORMANCE
                            ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED)
                    .build();
            return new OfflineQrRepository(lockServiceCodes, RssiSensitivity.NORMAL, scanMode, triggers,
                    new ReaderConnectionParams(DEFAULT_CONNECTION_TIMEOUT),
                    new ReaderScanningParams(new ScanFilter.Builder(), settings, DEFAULT_SCAN_TIMEOUT,
                            DEFAULT_SCAN_CLEANUP_INTERVAL),
                    BluetoothMode.CENTRAL, allowBackgroundScanning, false, Builder::shouldAttemptBle,
                    new SparseArray<>());
        }

        /** The default {@link AttemptBlePredicate}: BLE is attempted with any reader and opening type. */
        public static boolean shouldAttemptBle(Reader reader, OpeningType openingType) {
            return DEFAULT_ATTEMPT_BLE;
        }
    }
}
