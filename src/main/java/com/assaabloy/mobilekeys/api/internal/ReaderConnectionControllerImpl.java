package com.assaabloy.mobilekeys.api.internal;

import android.app.Notification;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.SparseArray;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ReaderScanningParams;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.ble.adapter.BleConfig;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanListener;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanResult2;
import com.assaabloy.mobilekeys.api.ble.scan.ScanReader;
import com.assaabloy.mobilekeys.api.ble.scan.ScanService;
import com.assaabloy.mobilekeys.api.ble.scan.timed.TimedScanCallback;
import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;
import com.assaabloy.mobilekeys.api.hce.NfcParameters;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's reader scanning: runs the BLE scan ({@link TimedScanCallback}) and keeps each reader it sees,
 * with its signal strength, until the reader has not been seen for the scan timeout. A foreground scan
 * also runs {@link ScanService} with the app's notification.
 */
public final class ReaderConnectionControllerImpl implements ReaderConnectionController, ScanListener {
    /** A reader not seen for this long (ms) is dropped, unless the scan configuration says otherwise. */
    static final long DEFAULT_SCAN_TIMEOUT = 5000L;
    /** How often (ms) readers are checked for the timeout, unless the scan configuration says otherwise. */
    static final long DEFAULT_CLEANUP_INTERVAL = 1000L;

    private final Context context;
    private Scheduler scheduler;
    private final Map<String, ScanReader> readers = new LinkedHashMap<>();
    private ScanConfiguration configuration;
    private TimedScanCallback scanner;
    private boolean foreground;
    private NfcParameters nfcParameters = new NfcConfiguration.Builder().build();

    public ReaderConnectionControllerImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** How the NFC (HCE) service behaves; the SDK's defaults unless the app set its own. */
    public NfcParameters getNfcParameters() {
        return nfcParameters;
    }

    public void setNfcParameters(NfcParameters nfcParameters) {
        this.nfcParameters = nfcParameters;
    }

    /** Scans from now on as the given configuration says (filter, scan mode, timeouts, sensitivity). */
    public synchronized void configure(ScanConfiguration configuration) {
        boolean wasScanning = isScanning();
        if (wasScanning) {
            scanner.stopScan();
        }
        this.configuration = configuration;
        this.scanner = null;
        if (wasScanning) {
            scanner().startScan();
        }
    }

    private synchronized TimedScanCallback scanner() {
        if (scanner == null) {
            List<ScanFilter> filters = new ArrayList<>();
            int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
            if (configuration != null) {
                if (configuration.scanFilterBuilder() != null) {
                    filters.add(configuration.scanFilterBuilder().build());
                }
                if (configuration.scanSettings() != null) {
                    scanMode = configuration.scanSettings().getScanMode();
                }
            }
            if (scheduler == null) {
                scheduler = new ThreadScheduler("ReaderScanning");
            }
            scanner = new TimedScanCallback(context, scheduler, new BleConfig(filters, scanMode), this);
        }
        return scanner;
    }

    @Override
    public void startScanning() {
        scanner().startScan();
    }

    @Override
    public void startForegroundScanning(Notification notification) {
        Intent intent = new Intent(context, ScanService.class).putExtra(ScanService.EXTRA_NOTIFICATION, notification);
        context.startService(intent);
        foreground = true;
        startScanning();
    }

    @Override
    public void stopScanning() {
        scanner().stopScan();
        if (foreground) {
            foreground = false;
            context.stopService(new Intent(context, ScanService.class));
        }
        synchronized (readers) {
            readers.clear();
        }
    }

    @Override
    public boolean isScanning() {
        TimedScanCallback current = scanner;
        return current != null && current.isScanning2();
    }

    /** The readers seen within the scan timeout, strongest signal first. */
    @Override
    public List<Reader> listReaders() {
        long now = SystemClock.elapsedRealtime();
        List<Reader> seen = new ArrayList<>();
        synchronized (readers) {
            Iterator<ScanReader> it = readers.values().iterator();
            while (it.hasNext()) {
                ScanReader reader = it.next();
                if (now - reader.lastScanTimeStamp() > scanTimeout()) {
                    it.remove();
                } else {
                    seen.add(reader);
                }
            }
        }
        Collections.sort(seen, (first, second) -> Integer.compare(second.rssi(), first.rssi()));
        return seen;
    }

    /** The SDK's host card emulation service, declared in the manifest. */
    static final String HCE_SERVICE = "com.assaabloy.mobilekeys.api.internal.hce.NfcHceService";

    @Override
    public void enableHce() {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(), HCE_SERVICE),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onScanResult(ScanResult2 result) {
        synchronized (readers) {
            ScanReader reader = readers.get(result.address);
            if (reader == null) {
                reader = new ScanReader(result.address, result.address, null,
                        ReaderScanningParams.createSignalFilter(result.address));
                readers.put(result.address, reader);
            }
            reader.setScanResponseData(result.scanRecord);
            reader.onScanned(result.rssi, result.timestamp);
        }
    }

    @Override
    public long scanCleanupInterval() {
        return configuration != null ? configuration.scanCleanupInterval() : DEFAULT_CLEANUP_INTERVAL;
    }

    @Override
    public long scanTimeout() {
        return configuration != null ? configuration.scanTimeout() : DEFAULT_SCAN_TIMEOUT;
    }

    @Override
    public SparseArray<byte[]> defaultAdvertisementVendorData() {
        return configuration != null ? configuration.defaultAdvertisementVendorData() : new SparseArray<>();
    }

    @Override
    public RssiSensitivity rssiSensitivity() {
        return configuration != null ? configuration.rssiSensitivity() : RssiSensitivity.NORMAL;
    }

    /** Runs the scan results, in order, on a thread of their own. */
    private static final class ThreadScheduler implements Scheduler {
        private final Handler handler;

        ThreadScheduler(String name) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        @Override
        public boolean replace(Runnable task) {
            handler.removeCallbacks(task);
            return handler.post(task);
        }

        @Override
        public boolean replaceDelayed(Runnable task, long delayMillis) {
            handler.removeCallbacks(task);
            return handler.postDelayed(task, delayMillis);
        }

        @Override
        public boolean remove(Runnable task) {
            handler.removeCallbacks(task);
            return true;
        }

        @Override
        public boolean post(Runnable task) {
            return handler.post(task);
        }
    }
}
