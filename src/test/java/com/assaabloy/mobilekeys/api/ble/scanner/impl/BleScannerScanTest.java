package com.assaabloy.mobilekeys.api.ble.scanner.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.util.SparseArray;

import androidx.test.core.app.ApplicationProvider;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.adapter.BleConfig;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanListener;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanResult2;
import com.assaabloy.mobilekeys.api.ble.scan.OpeningResponse;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import stubs.reader.ReaderStandIn;

/** A BLE scan reaches the SDK's scanner, and a reader's answer becomes an opening status. */
@RunWith(RobolectricTestRunner.class)
public class BleScannerScanTest {
    /** Runs each task at once, on the calling thread. */
    private static final Scheduler NOW = new Scheduler() {
        @Override
        public boolean replace(Runnable task) {
            task.run();
            return true;
        }

        @Override
        public boolean replaceDelayed(Runnable task, long delayMillis) {
            return true;
        }

        @Override
        public boolean remove(Runnable task) {
            return true;
        }

        @Override
        public boolean post(Runnable task) {
            task.run();
            return true;
        }
    };

    private static final class Results implements ScanListener {
        final List<ScanResult2> seen = new ArrayList<>();

        @Override
        public void onScanResult(ScanResult2 result) {
            seen.add(result);
        }

        @Override
        public long scanCleanupInterval() {
            return 1000L;
        }

        @Override
        public long scanTimeout() {
            return 5000L;
        }

        @Override
        public SparseArray<byte[]> defaultAdvertisementVendorData() {
            return new SparseArray<>();
        }

        @Override
        public RssiSensitivity rssiSensitivity() {
            return RssiSensitivity.NORMAL;
        }
    }

    @Test
    public void aReaderInRangeReachesTheScanListener() {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Results results = new Results();
        BleScanner2 scanner = new BleScanner2(context, NOW,
                new BleConfig(Collections.emptyList(), ScanSettings.SCAN_MODE_LOW_LATENCY), results);

        shadowOf(adapter).setEnabled(false);
        assertFalse("no scan while Bluetooth is off", scanner.startScan());

        shadowOf(adapter).setEnabled(true);
        ShadowBluetoothLeScanner leScanner = shadowOf(adapter.getBluetoothLeScanner());
        ReaderStandIn reader = new ReaderStandIn("00:11:22:33:44:55", -62);
        leScanner.addScanResult(reader.advertisement());
        assertTrue(scanner.startScan());

        assertEquals(1, results.seen.size());
        assertEquals("00:11:22:33:44:55", results.seen.get(0).address);
        assertEquals(-62, results.seen.get(0).rssi);

        scanner.stopScan();
        assertTrue(leScanner.getScanCallbacks().isEmpty());
        assertFalse(scanner.isRestartAllowed());
    }

    @Test
    public void readerAnswerBecomesOpeningStatus() {
        ReaderStandIn reader = new ReaderStandIn("00:11:22:33:44:55", -50);
        assertEquals(OpeningStatus.SUCCESS, new OpeningResponse(reader.respondToOpening()).status);
        reader.setAccepting(false);
        assertEquals(OpeningStatus.REJECTED, new OpeningResponse(reader.respondToOpening()).status);
    }
}
