package com.assaabloy.mobilekeys.api.ble.scanner.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import com.assaabloy.mobilekeys.api.ble.adapter.BleConfig;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanListener;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanResult2;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs an Android BLE scan and hands each advertisement, on the scheduler's thread, to its listener.
 */
public class BleScanner2 {
    private final Context context;
    private final Scheduler scheduler;
    private final BleConfig config;
    private final ScanListener listener;
    private final ScanCallbackHandler callback = new ScanCallbackHandler(this);
    /** A scan was asked for and not stopped since. */
    private boolean scanRequested;
    /** The Android scan is running. */
    private boolean scanning;

    public BleScanner2(Context context, Scheduler scheduler, BleConfig config, ScanListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.scheduler = scheduler;
        this.config = config;
        this.listener = listener;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private BluetoothLeScanner leScanner() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    /** Starts the scan; returns false when Bluetooth is off or has no LE scanner. */
    public boolean startScan() throws SecurityException {
        scanRequested = true;
        if (scanning) {
            return true;
        }
        BluetoothLeScanner scanner = leScanner();
        if (scanner == null) {
            return false;
        }
        // no filters: every advertisement is reported
        List<ScanFilter> filters = config.getScanFilters().isEmpty() ? null : config.getScanFilters();
        scanning = true;
        try {
            scanner.startScan(filters, createScanSettings(ScanSettings.MATCH_MODE_STICKY).build(), callback);
        } catch (RuntimeException e) {
            scanning = false;
            throw e;
        }
        return true;
    }

    public void stopScan() {
        scanRequested = false;
        stopRunningScan();
    }

    private void stopRunningScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        BluetoothLeScanner scanner = leScanner();
        if (scanner != null) {
            scanner.stopScan(callback);
        }
    }

    /** Whether Bluetooth is on and can scan. */
    public boolean isScanSupported() {
        return leScanner() != null;
    }

    public ScanSettings.Builder createScanSettings(int matchMode) {
        return new ScanSettings.Builder().setScanMode(config.getScanMode()).setMatchMode(matchMode);
    }

    /** Whether the Android scan is running. */
    public boolean isScanning2() {
        return scanning;
    }

    /** Whether a scan that was asked for, and is not running, can be started again. */
    public boolean isRestartAllowed() {
        return scanRequested && isScanSupported();
    }

    public void restartScan() {
        stopRunningScan();
        startScan();
    }

    /** Orders results strongest signal first. */
    public static int compareResults(ScanResult first, ScanResult second) {
        return Integer.compare(second.getRssi(), first.getRssi());
    }

    private void deliver(ScanResult result, byte[] scanRecord) {
        if (!scanning) {
            return;
        }
        long timestamp = SystemClock.elapsedRealtime();
        listener.onScanResult(new ScanResult2(result.getDevice().getAddress(), scanRecord, result.getRssi(),
                timestamp));
    }

    private static byte[] recordOf(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        return record != null && record.getBytes() != null ? record.getBytes() : new byte[0];
    }

    /**
     * The Android scan callback: posts each result to the scheduler. Results that come in a batch are
     * handed on strongest first; results without a scan record go on with an empty one.
     */
    public static final class ScanCallbackHandler extends ScanCallback {
        private final BleScanner2 scanner;

        ScanCallbackHandler(BleScanner2 scanner) {
            this.scanner = scanner;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            scanner.scheduler.post(result.getScanRecord() != null
                    ? new ForwardScanResultTask(result, scanner)
                    : new ForwardRawResultTask(result, scanner));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<ScanResult> sorted = new ArrayList<>(results);
            Collections.sort(sorted, ScanResultComparator.INSTANCE);
            for (ScanResult result : sorted) {
                scanner.scheduler.post(result.getScanRecord() != null
                        ? new ForwardScanResultCompatTask(result, scanner)
                        : new ForwardRawResultCompatTask(result, scanner));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanner.scanning = false;
        }

        public static void forwardScanResult(ScanResult result, BleScanner2 scanner) {
            scanner.deliver(result, recordOf(result));
        }

        public static void forwardRawResult(ScanResult result, BleScanner2 scanner) {
            scanner.deliver(result, new byte[0]);
        }

        public static void forwardScanResultCompat(ScanResult result, BleScanner2 scanner) {
            scanner.deliver(result, recordOf(result));
        }

        public static void forwardRawResultCompat(ScanResult result, BleScanner2 scanner) {
            scanner.deliver(result, new byte[0]);
        }
    }
}
