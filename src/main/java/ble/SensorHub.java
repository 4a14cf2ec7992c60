package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import app.sensing.BleAdvertisementRecord;
import app.sensing.BleAdvertisementWriter;
import app.sensing.SensorBase;
import app.sensors.ResetTask;
import app.sensors.host.NaoSensorProxyFactory;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.api.UuidMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Bluetooth LE sensor: scans for advertisements, collects one record per advertisement and
 * hands the collected records to the observer every second. A devices filter keeps only the
 * devices whose address (hex digits, with or without colons) is listed.
 */
public final class SensorHub extends SensorBase {
    public static final long DELIVERY_PERIOD_MS = 1000;

    public boolean advancedBLEControl;
    public boolean resetEnabled = true;
    public boolean resetPending;
    public boolean debugLogging;
    public NaoSensorProxyFactory sensorProxyFactory;
    public final ArrayList<String> devicesFilter = new ArrayList<>();
    public UuidMap uuidMap;
    public BluetoothLeScanner scanner;
    public final BleAdvertisementWriter collector = new BleAdvertisementWriter();

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.alwaysWarn(tag, "BLE scan failed: " + errorCode);
            status = 1;
        }
    };

    public final Runnable deliveryTask = new Runnable() {
        @Override
        public void run() {
            deliverScan();
            Handler h = handler;
            if (status == 2 && h != null) {
                h.postDelayed(this, DELIVERY_PERIOD_MS);
            }
        }
    };

    public SensorHub(ContextWrapper context, ISensorObserver observer) {
        this.tag = "[BLE]";
        this.context = context;
        this.observer = observer;
        this.status = 1;
        this.thread = new Thread(this);
        thread.setName("BLE_Scan_Thread");
        thread.start();
    }

    public void setDebugLogging(boolean enabled) {
        this.debugLogging = enabled;
    }

    public void setSensorProxyFactory(NaoSensorProxyFactory factory) {
        this.sensorProxyFactory = factory;
    }

    public synchronized void setDevicesScanFilter(ArrayList<String> devicesIds) {
        devicesFilter.clear();
        for (String id : devicesIds) {
            devicesFilter.add(normalizeAddress(id));
        }
    }

    /** Whether the engine's advanced BLE control drives the scanner (its UUID map is then not applied). */
    public boolean getBleBKGModeAllowed() {
        return advancedBLEControl;
    }

    public void setUuidMap(UuidMap uuidMap) {
        this.uuidMap = uuidMap;
    }

    public static String normalizeAddress(String address) {
        return address.replace(":", "").toUpperCase(Locale.ROOT);
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** Adds the advertisement to the records of the next delivery, unless the devices filter excludes it. */
    public void onResult(ScanResult result) {
        String address = normalizeAddress(result.getDevice().getAddress());
        ScanRecord record = result.getScanRecord();
        synchronized (this) {
            if (!devicesFilter.isEmpty() && !devicesFilter.contains(address)) {
                return;
            }
        }
        byte[] bytes = record == null ? new byte[0] : record.getBytes();
        String name = record == null ? null : record.getDeviceName();
        BleAdvertisementRecord advertisement = new BleAdvertisementRecord(name, result.getRssi(), bytes, Long.parseLong(address, 16));
        synchronized (collector) {
            collector.devices.add(advertisement);
        }
        if (debugLogging) {
            Log.restricted(tag, "advertisement " + address + " rssi " + result.getRssi());
        }
    }

    /** Hands the collected records to the observer and to the factory's counters, then clears them. */
    public void deliverScan() {
        synchronized (collector) {
            if (status == 2 && !collector.devices.isEmpty()) {
                collector.timestamp = System.currentTimeMillis();
                if (observer != null) {
                    observer.notifyOfNewData(TSENSORTYPE.BLE, collector.toBytes());
                }
                if (sensorProxyFactory != null) {
                    sensorProxyFactory.notifyScanCount(collector);
                }
            }
            collector.reset();
        }
    }

    @Override
    public boolean startSensor() {
        if (status == 2) {
            return true;
        }
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            Log.alwaysWarn(tag, "Cannot start BLE sensor: Bluetooth is off");
            return false;
        }
        scanner = adapter.getBluetoothLeScanner();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(null, settings, scanCallback);
        } catch (SecurityException e) {
            Log.alwaysError(tag, "Cannot start BLE sensor: " + e.getMessage());
            return false;
        }
        status = 2;
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(deliveryTask);
            h.postDelayed(deliveryTask, DELIVERY_PERIOD_MS);
        }
        return true;
    }

    @Override
    public void stopSensor() {
        if (status != 2) {
            return;
        }
        status = 1;
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(deliveryTask);
        }
        try {
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        } catch (SecurityException | IllegalStateException e) {
            Log.alwaysWarn(tag, "Cannot stop BLE scan: " + e.getMessage());
        }
        synchronized (collector) {
            collector.reset();
        }
    }

    /** A stop then a start of the scan, run by ResetTask. */
    public void performReset() {
        Log.restricted(tag, "performReset");
        stopSensor();
        startSensor();
    }

    @Override
    public void reset() {
        super.reset();
        Handler h = handler;
        if (resetEnabled && status == 2 && !resetPending && h != null) {
            resetPending = true;
            h.post(new ResetTask(this));
        }
    }

    @Override
    public boolean isActive() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean isRunning() {
        return status == 2;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        handler = new Handler(looper);
        Looper.loop();
    }

    @Override
    public void setConfigParam(SensorConfigParam param) {
    }

    @Override
    public void setPowerMode(TSENSORPOWERMODE powerMode) {
    }

    @Override
    public void start() {
        super.start();
        changeState(0);
    }

    @Override
    public void stop() {
        super.stop();
        changeState(1);
    }
}
