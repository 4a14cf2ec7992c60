/*
 * Handles Bluetooth LE background scan results and periodic beacon_check_lost broadcasts to track
 * whether the device is inside a beacon region, then drives wake-up notifications and coverage
 * registration. Scan records are parsed for a UUID, recorded in BeaconTracker's preferences, and
 * the first seen beacon triggers the region enter, which registers the coverage client through
 * checkWakeUpStatus and schedules periodic exit checks. The check broadcasts choose between
 * rescheduling, stopping checks or handleExitMonitoringRegion. The tracker, scheduler and registry
 * are static and shared by all instances; the instance fields are read and set by
 * WakeUpCoverageClient.
 */
package com.telmeno.naosdk.controllers;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import app.sensing.BeaconCheckScheduler;
import app.sensing.BleScanCallback;
import app.sensors.host.NAOSensorsCallback;
import app.location2.BluetoothListenerRegistry;

import beacons.BeaconPrefs;
import beacons.BeaconTracker;

import coverage.WakeUpRegistrar;
import coverage.WakeUpUnregistrar;
import coverage.WakeUpExitChecker;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WakeUpReceiver extends BroadcastReceiver implements NAOSensorsListener {
    public final String  logTag = getClass().getName();
    /**
     * Upper-case hex digits used to turn each UUID byte into two characters.
     */
    public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * These static fields outlive a single receiver instance within the process; onReceive creates
     * them lazily.
     */
    public static BeaconTracker beaconStore;
    public static BeaconCheckScheduler exitJobScheduler;
    public static BluetoothListenerRegistry regionMonitor;
    public Context context;
    public boolean beaconAreaEntered = false;

    /**
     * Nothing in this class sets it; it gates registration in checkWakeUpStatus and unregistration
     * in stopCurrentService.
     */
    public boolean coverageServiceRunning = false;

    public NAOSensorsCallback bleHelper;
    public WakeUpCoverageClient coverageClient;
    public String lastAction;
    public Handler handler;
    public ExecutorService executor;

    @Override
    public void onReceive(Context c, Intent intent) {
        // Saved because checkWakeUpStatus and the coverage client read context after this call.
        context = c;
        if (beaconStore == null) {
            beaconStore = new BeaconTracker(new BeaconPrefs(c));
        }
        if (exitJobScheduler == null) {
            exitJobScheduler = BeaconCheckScheduler.getInstance(c);
        }
        // Periodic exit check: refresh lost beacons, then exit, keep checking or stop checking.
        if(intent.getAction().equals("beacon_check_lost")){
            //check exit
            Log.restricted(logTag, "checkLost >> inside: " + BluetoothListenerRegistry.isInsideBeaconRegion(c));
            Context appContext = c.getApplicationContext();
            if (beaconStore == null) {
                beaconStore = new BeaconTracker(new BeaconPrefs(appContext));
            }
            if (exitJobScheduler == null) {
                exitJobScheduler = BeaconCheckScheduler.getInstance(appContext);
            }
            beaconStore.checkLost();
            if (regionMonitor == null) {
                regionMonitor = new BluetoothListenerRegistry(appContext);
            }
            // Without registered listeners it only restarts the background scan and returns
            // without touching the scheduler.
            if(!regionMonitor.hasRegisteredListeners()) {
                Log.restricted(logTag, "checkLost >> hasListeners: " + !regionMonitor.hasRegisteredListeners());
                regionMonitor.startBackgroundScan();
            }else{
                // When an exit is due it is handled only if the stored region flag is still inside
                // and the SDK level is above 30; periodic checks are then stopped below in either
                // case.
                if (beaconStore.shouldTriggerExit()) {
                    Log.restricted(logTag, "checkLost >> shouldTriggExitMonitoringRegion - isInsideMonitoringRegion: " + BluetoothListenerRegistry.isInsideBeaconRegion(appContext));
                    if (BluetoothListenerRegistry.isInsideBeaconRegion(appContext) && Build.VERSION.SDK_INT > 30) {
                        handleExitMonitoringRegion(appContext);
                    }

                } else if (BluetoothListenerRegistry.isInsideBeaconRegion(appContext)) {
                    // Still inside with no exit due: checks are rescheduled and the method returns
                    // before stopScheduling. Example: an exit period of 30 s sets periodMs to
                    // 30000, while -1 keeps the scheduler's current period.
                    Log.restricted(logTag, "checkLost >> going to startSchedulingCheckExitJob");
                    int periodJob = beaconStore.getExitPeriodSeconds();
                    if (periodJob > -1 ) exitJobScheduler.periodMs = periodJob * 1000;
                    exitJobScheduler.startScheduling();
                    return;
                }
                // Reached when an exit was due or the device is no longer inside, so periodic
                // checks end.
                exitJobScheduler.stopScheduling();

            }
            return;
        }
        // Scan results are ignored until a background scan receiver name is saved, and only
        // all-matches callbacks are processed.
        String serviceName = PrefHelper.get(c,"background_scan_receiver", null);
        if (serviceName == null) {
            return;
        }
        int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
        if (callbackType != ScanSettings.CALLBACK_TYPE_ALL_MATCHES) return;
        final List<ScanResult> arrayList =
                intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
        Iterator<ScanResult> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ScanResult sc = (ScanResult)iterator.next();
            // A null scan list or a result without a scan record throws here.
            byte[] bytes = sc.getScanRecord().getBytes();
            String uuid = null;
            int major = -1;
            int minor = -1;
            // Looks for the bytes 0x02 then 0x15 at offsets i+2 and i+3 for i from 2 to 5, and
            // needs index i+23 to exist so the 16 UUID bytes and the two 2-byte values after them
            // fit.
            int i = 2;
            while (true) {
                if (i > 5 || i + 3 >= bytes.length) {
                    break;
                }
                int lowerByte = bytes[i + 2] & 0xFF;
                int upperByte = bytes[i + 3] & 0xFF;
                if (lowerByte == 0x02 && upperByte == 0x15 && i + 23 < bytes.length) {
                    byte[] proximityUuidBytes = new byte[16];
                    System.arraycopy(bytes, i + 4, proximityUuidBytes, 0, 16);
                    // Each byte becomes two hex digits, high nibble first; for example 0x3F
                    // becomes 3 and F, so 16 bytes give a 32-character string.
                    char[] chars = new char[32];
                    for (int j = 0; j < proximityUuidBytes.length; ++j) {
                        int v = proximityUuidBytes[j] & 0xFF;
                        chars[j * 2] = HEX_DIGITS[v >>> 4];
                        chars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
                    }
                    uuid = new String(chars);
                    uuid = uuid.substring(0, 32);
                    // Both values are read big-endian as unsigned 16-bit numbers: bytes 0x01 and
                    // 0x2C give 1 * 256 + 44 = 300.
                    major = (bytes[i + 20] & 0xFF) * 0x100 + (bytes[i + 21] & 0xFF);
                    minor = (bytes[i + 22] & 0xFF) * 0x100 + (bytes[i + 23] & 0xFF);
                    i++;
                    break;
                }
                i++;
            }
            // Results without the marker bytes are skipped without touching callbacks or beacon
            // state.
            if(uuid == null) {
                continue;
            }
            if (BluetoothListenerRegistry.pendingReferences != null) {
                for (WeakReference<BleScanCallback> item : BluetoothListenerRegistry.pendingReferences) {
                    BleScanCallback bleScanCallback = item.get();
                    if (bleScanCallback != null) bleScanCallback.onResult(sc);
                }
            }
            BeaconTracker tracker = beaconStore;
            long currentTimeMillis = System.currentTimeMillis();
            BeaconPrefs beaconPrefs = tracker.prefs;
            SharedPreferences beaconStates = beaconPrefs.beaconStates;
            // Marks the UUID as seen with state 1 and stores its last-seen time; the UUID alone is
            // the key in both stores.
            beaconStates.edit().putInt(uuid, 1).apply();
            beaconPrefs.lastSeen.edit().putLong(uuid, currentTimeMillis).apply();
            // An enter is considered only while is_enter_trigged is false; every stored beacon
            // state must be an Integer for the cast below.
            if (!beaconPrefs.triggerState.getBoolean("is_enter_trigged", false)) {
                // enter is triggered when exactly one beacon is marked as seen
                Set<String> seenBeacons = new HashSet<>();
                for (Map.Entry<String, ?> entry : beaconStates.getAll().entrySet()) {
                    if (((Integer) entry.getValue()).intValue() == 1) {
                        seenBeacons.add(entry.getKey());
                    }
                }
                // So the enter fires on the first seen beacon; with two or more already marked
                // seen, nothing fires here and the result falls through to the exit test.
                if (seenBeacons.size() == 1) {
                    Log.restricted(tracker.logTag, "shouldTriggEnterMonitoringRegion >> trigg Enter AREA");
                    tracker.setInsideRegion(true);
                    tracker.setExitArmed(false);
                    Log.writeToLog(logTag, "handleEnterMonitoringRegion >> isInside: " + BluetoothListenerRegistry.isInsideBeaconRegion(c));
                    // trigger enter monitoring region
                    PrefHelper.put(c, "inside_beacon_region", true);

                    // With a pending list, live callbacks are told to start; with no pending list,
                    // a new registry without listeners starts the background scan and the rest of
                    // the enter is skipped for this result.
                    if (BluetoothListenerRegistry.pendingReferences != null) {
                        for (WeakReference<BleScanCallback> item: BluetoothListenerRegistry.pendingReferences) {
                            BleScanCallback bleScanCallback = item.get();
                            if (bleScanCallback != null) bleScanCallback.onStart();
                        }
                    } else {
                        BluetoothListenerRegistry regionMonitor = new BluetoothListenerRegistry(c);
                        if(!regionMonitor.hasRegisteredListeners()) {
                            regionMonitor.startBackgroundScan();
                            continue;
                        }
                    }
                    // The coverage client is registered only when no beacon area enter is recorded
                    // on this instance and a notifier exists; the empty lastAction means no exit
                    // checker thread starts.
                    if (!beaconAreaEntered) {
                        NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(c);
                        if (intentNotifier != null) {
                            Log.restricted(logTag, "handleEnterMonitoringRegion >> startAndroidCoverageService");
                            lastAction = "";
                            checkWakeUpStatus();
                        }
                    }
                    Log.restricted(logTag, "handleEnterMonitoringRegion >> getExitPeriodJob(): " + beaconStore.getExitPeriodSeconds());

                    // Starts periodic exit checks; a period of -1 keeps the scheduler's existing
                    // period.
                    int periodJob = beaconStore.getExitPeriodSeconds();
                    if(periodJob > -1 ) exitJobScheduler.periodMs = periodJob * 1000;
                    exitJobScheduler.startScheduling();
                    // A result that just triggered the enter skips the exit test below.
                    continue;
                }
            }
            // Otherwise an exit is handled only when the tracker reports lost beacons and an exit
            // is due.
            if (beaconStore.checkLost() && beaconStore.shouldTriggerExit()) {
                handleExitMonitoringRegion(c);
            }
        }
    }

    /**
     * Lazily builds the executor, the coverage client and a Handler on the saved context's main
     * looper. Once a service class name is saved and coverage is not running, it starts the named
     * SDK service if none exists and runs WakeUpRegistrar on a new thread; a failure such as an
     * unknown class is printed and skipped. A lastAction equal to action_check_exit also starts
     * WakeUpExitChecker.
     */
    public void checkWakeUpStatus() {
        Log.restricted(logTag, "checkWakeUpStatus");
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (coverageClient == null) {
            coverageClient = new WakeUpCoverageClient(this);
        }
        if (handler == null){
            handler = new Handler(context.getMainLooper());
        }
        String serviceName = PrefHelper.get(context,"[naosdk]service_name", null);
        Log.restricted(logTag, "startCoverageHandle >> " + serviceName + " - coverageServiceRunning: " + coverageServiceRunning);
        if (serviceName != null  && (!coverageServiceRunning)){
            try {
                Class<?> aClass = Class.forName(serviceName);
                if (NaoServiceManager.getService() == null) {
                    NaoServiceManager.startService(context, aClass);
                }
                new Thread(new WakeUpRegistrar(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Objects.equals(lastAction, "action_check_exit")){
            Log.restricted(logTag, "checkExitCoverage >> wait for exit site");
            new Thread(new WakeUpExitChecker(this)).start();
        }
    }

    /**
     * Clears the stored inside flag, registers the coverage client with an enter-check action when
     * a notifier exists, then tells each live pending scan callback to stop; the callback count is
     * taken once at the start.
     */
    public void handleExitMonitoringRegion(Context context) {
        Log.writeToLog(logTag, ">> handleExitMonitoringregion");
        PrefHelper.put(context, "inside_beacon_region", false);
        int listenerCount = BluetoothListenerRegistry.pendingReferences != null ? BluetoothListenerRegistry.pendingReferences.size() : 0;
        Log.restricted("WakeUpReceiver", "handleExitMonitoringRegion >> notifier: " + (BluetoothListenerRegistry.createNotifier(context) != null) + ", listeners: " + listenerCount);
        // A new notifier is created for this test separately from the one created for the log line
        // above.
        if (BluetoothListenerRegistry.createNotifier(context) != null) {
            lastAction = "action_check_enter";
            Log.restricted(logTag, ">> mLastAction: " + lastAction);
            checkWakeUpStatus();

        }
        if (listenerCount > 0) {
            for (WeakReference<BleScanCallback> item: BluetoothListenerRegistry.pendingReferences) {
                BleScanCallback bleScanCallback = item.get();
                if (bleScanCallback != null) bleScanCallback.onStop();
            }

        }

    }

    /**
     * These listener callbacks only log; nothing here enables location, Bluetooth or Wi-Fi or
     * starts a compass calibration.
     */
    @Override
    public void requiresLocationOn() {
        Log.restricted(logTag, "Require location");
    }

    @Override
    public void requiresBLEOn() {
        Log.restricted(logTag, "Require BLE");
    }

    @Override
    public void requiresWifiOn() {
        Log.restricted(logTag, "Require Wifi");
    }

    @Override
    public void requiresCompassCalibration() {
        Log.restricted(logTag, "Require compas");
    }

    public void exitCoverageRegion(Context context){
        Log.writeToLog(logTag, "triggExitCoverageRegion >> onBeaconCoverageExit");
        // Pending scan callbacks are told the scan failed; cleared weak references are skipped.
        if (BluetoothListenerRegistry.pendingReferences != null) {
            for (WeakReference<BleScanCallback> item: BluetoothListenerRegistry.pendingReferences) {
                BleScanCallback bleScanCallback = item.get();
                if (bleScanCallback != null) bleScanCallback.onFailure();
            }
        }
        NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(context);
        // Unlike the coverage service version, the beacon area exit is reported whenever a
        // notifier exists, whether or not an enter was recorded.
        if (intentNotifier != null) {
            beaconAreaEntered = false;
            intentNotifier.onExitBeaconArea();
            // exit coverage is only notified when outside the monitoring region
            if (!BluetoothListenerRegistry.isInsideBeaconRegion(context)) {
                intentNotifier.onExitCoverage();
            }
        }
        stopCurrentService();
    }

    /**
     * Stops no service: when coverage is marked running it queues WakeUpUnregistrar on the
     * executor, which checkWakeUpStatus creates, and without a client it only logs a warning.
     */
    public void stopCurrentService() {
        Log.restricted(logTag, " >> stopCurrentService");
        if (coverageServiceRunning) {
            Log.restricted(logTag, "stopCoverageService >> coverageServiceRunning: " + coverageServiceRunning);
            if (coverageClient != null) {
                executor.execute(new WakeUpUnregistrar(this));
            } else {
                Log.alwaysWarn(logTag, "Cannot stop coverage client because not instantiated");
            }
        }
    }

}
