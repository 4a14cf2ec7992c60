package com.assaabloy.mobilekeys.api.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.util.SparseArray;

import com.assaabloy.mobilekeys.api.ble.util.UuidPair;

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
        private Builder() {
        }

        /** The default {@link AttemptBlePredicate}: BLE is attempted with any reader and opening type. */
        public static boolean shouldAttemptBle(Reader reader, OpeningType openingType) {
            return DEFAULT_ATTEMPT_BLE;
        }
    }
}
