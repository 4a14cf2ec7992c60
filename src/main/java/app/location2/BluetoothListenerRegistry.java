/*
 * Starts and stops a Bluetooth LE background scan that delivers its results to a broadcast
 * PendingIntent and is filtered to the beacon UUIDs read from the SDK's local files. A scan starts
 * only while listeners are registered, meaning a notifier class name stored in preferences or an
 * entry in the static pendingReferences list. stopBackgroundScan tears the scan down when no live
 * listener remains or when forced. Both methods keep the inside_beacon_region flag, the stored
 * receiver name, the BeaconCheckScheduler and the BeaconTracker in step with the scan.
 * isBackgroundScanRunning infers the scan state from whether the PendingIntent exists, and failure
 * reasons are appended to statusMessage.
 */
package app.location2;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import app.sensing.BeaconCheckScheduler;
import app.sensing.BleScanCallback;
import app.sensing.BluetoothStateReceiver;

import beacons.BeaconPrefs;
import beacons.BeaconTracker;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.models.BackgroundScanReceiver;
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;
import com.telmeno.naosdk.controllers.WakeUpReceiver;
import com.telmeno.naosdk.managers.NaoContext;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BluetoothListenerRegistry {
    /**
     * Static, so it is shared by every registry instance; cleared references are pruned only in
     * stopBackgroundScan, and until then hasRegisteredListeners still counts them.
     */
    public static final ArrayList<WeakReference<BleScanCallback>> pendingReferences = new ArrayList<>();
    public static final BluetoothStateReceiver bluetoothStateReceiver;
    public static final BackgroundScanReceiver backgroundReceiver;
    public final String tag = BluetoothListenerRegistry.class.getSimpleName();
    /**
     * Collects failure reasons such as " - BLE disabled"; the code here only appends to it, so
     * repeated failures repeat the suffix.
     */
    public String statusMessage = "";
    public String siteKey = "";
    public final Context context;

    public final BeaconTracker settings;

    static {
        bluetoothStateReceiver = new BluetoothStateReceiver();
        backgroundReceiver = new BackgroundScanReceiver();
        new WakeUpReceiver();
    }

    public BluetoothListenerRegistry(Context context) {
        // Keeps the application context rather than the Context passed in, and all preferences,
        // PendingIntents and permission checks below use it.
        this.context = context.getApplicationContext();
        this.settings = new BeaconTracker(new BeaconPrefs(this.context));
    }

    /**
     * Loads the class named under the wake-up notifier preference through its no-argument
     * constructor and gives it the context. It returns null when no name is stored or the class
     * cannot be found, instantiated or accessed. A class that is not a NAOWakeUpNotifier throws
     * ClassCastException, which is not caught, and each call creates a new instance.
     */
    public static NAOWakeUpNotifier createNotifier(Context context) {
        try {
            String notifierName = PrefHelper.get(context, "[naosdk]wake_up_notifier", null);
            if (notifierName != null) {
                NAOWakeUpNotifier notifier = (NAOWakeUpNotifier) Class.forName(notifierName).newInstance();
                notifier.setContext(context);
                return notifier;
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the inside_beacon_region preference, defaulting to false; this class only ever writes
     * false to it.
     */
    public static boolean isInsideBeaconRegion(Context context) {
        return PrefHelper.get(context, "inside_beacon_region", false);
    }

    /**
     * Builds the PendingIntent that the scan delivers to: BackgroundScanReceiver up to API 30 and
     * WakeUpReceiver above it, with action event_new_scan_result and request code 3. startScan,
     * stopScan and cancel all take their PendingIntent from here, so they match.
     */
    public PendingIntent backgroundScanIntent() {
        Intent intent;
        if (Build.VERSION.SDK_INT <= 30) {
            intent = new Intent(this.context, BackgroundScanReceiver.class);
        } else {
            intent = new Intent(this.context, WakeUpReceiver.class);
        }
        intent.setAction("event_new_scan_result");
        return PendingIntent.getBroadcast(this.context, 3, intent, 301989888);
    }

    /**
     * Pruning runs first so that hasRegisteredListeners counts only live callbacks. The region
     * flag, the scheduler and the tracker are reset whenever teardown proceeds, even with no scan
     * running. The LE scan and its PendingIntent are touched only when isBackgroundScanRunning
     * finds the scan.
     */
    public void stopBackgroundScan(boolean z) {
        Log.restricted(this.tag, "stopWakeUpBackgroundScan >> null, force: " + z);
        Iterator it = pendingReferences.iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference) it.next();
            // Removes each entry whose referent has been cleared.
            if ((weakReference.get() != null && weakReference.get() == null) || weakReference.get() == null) {
                it.remove();
            }
        }
        // A stored notifier name or a live callback keeps everything running unless z is true; z =
        // true always proceeds to teardown.
        if (hasRegisteredListeners() && !z) {
            return;
        }
        PrefHelper.put(this.context, "inside_beacon_region", false);
        BeaconCheckScheduler.getInstance(this.context).stopScheduling();
        this.settings.reset();
        if (isBackgroundScanRunning()) {
            Log.writeToLog(this.tag, ">> stopBackgroundScan");
            // Clears the receiver name that startBackgroundScan stores on success.
            PrefHelper.put(this.context, "background_scan_receiver", "");
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // A disabled adapter is only logged; teardown continues.
            if (!defaultAdapter.isEnabled()) {
                Log.writeToLog(this.tag, ">> stopBackgroundScan: BLE disabled");
            }
            if (defaultAdapter.getBluetoothLeScanner() != null) {
                Log.writeToLog(this.tag, ">> stopBackgroundScan: stopScan(getBackgroundScanIntent())");
                // Above API 30 without BLUETOOTH_SCAN granted, the method returns here and leaves
                // the PendingIntent and receiver components as they are.
                if (Build.VERSION.SDK_INT <= 30 || ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_SCAN") == 0) {
                    defaultAdapter.getBluetoothLeScanner().stopScan(backgroundScanIntent());
                } else {
                    return;
                }
            }
            // Reached also when the adapter has no LE scanner, so the PendingIntent is cancelled
            // even without a stopScan call.
            backgroundScanIntent().cancel();
            if (Build.VERSION.SDK_INT > 30) {
                Log.logDebugLine(this.context, this.tag + " unregisterBackgroundScanReceiver");
                ComponentName componentName = new ComponentName(this.context, BackgroundScanReceiver.class);
                PackageManager packageManager = this.context.getPackageManager();
                packageManager.setComponentEnabledSetting(componentName, 2, 1);
                packageManager.setComponentEnabledSetting(new ComponentName(this.context, WakeUpReceiver.class),
                        2, 1);
            }
            isBackgroundScanRunning();
        }
    }

    /**
     * True when a notifier class name is stored or the static list has any entry, including
     * entries whose referent has been cleared but not yet pruned.
     */
    public boolean hasRegisteredListeners() {
        return PrefHelper.get(this.context, "[naosdk]wake_up_notifier", null) != null ||
                !pendingReferences.isEmpty();
    }

    /**
     * Reports the scan as running when a PendingIntent matching backgroundScanIntent's component,
     * action and request code 3 exists, so this Intent must stay identical to that one. A disabled
     * adapter instead cancels that PendingIntent, appends to statusMessage and returns false. Any
     * exception while reading the adapter, such as the NullPointerException on a device with no
     * Bluetooth adapter, also gives false.
     */
    public boolean isBackgroundScanRunning() {
        try {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Log.alwaysWarn(this.tag, "is scan running: BLE disabled");
                this.statusMessage = this.statusMessage + " - BLE disabled";
                backgroundScanIntent().cancel();
                return false;
            }
        } catch (Exception unused) {
            Log.alwaysWarn(this.tag, "isBackgroundScanRunning: error");
            return false;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT <=
                30) {
            intent = new Intent(this.context, BackgroundScanReceiver.class);
        } else {
            intent = new Intent(this.context, WakeUpReceiver.class);
        }
        intent.setAction("event_new_scan_result");
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 3, intent, 570425344);
        Log.restricted(this.tag, ">> background scan is running: " + (broadcast != null));
        return broadcast != null;
    }

    /**
     * Starts a scan only when none is running and listeners are registered. Otherwise it returns
     * running && registered, so an existing scan with listeners gives true and no listeners gives
     * false. The second calls re-check the state and can append to statusMessage again.
     */
    public boolean startBackgroundScan() {
        boolean z = true;
        if (isBackgroundScanRunning() || !hasRegisteredListeners()) {
            return isBackgroundScanRunning() && hasRegisteredListeners();
        }
        BeaconTracker beaconExitSettings = this.settings;
        // Writes 90 and 180 into the tracker's preferences before each start, replacing any
        // earlier values.
        beaconExitSettings.prefs.settings.edit().putInt("exit_period_job", 90).apply();
        BeaconTracker beaconExitSettings2 = this.settings;
        beaconExitSettings2.prefs.settings.edit().putInt("exit_area_time", 180).apply();
        List<String> list = null;
        try {
            // UUIDs are read only when the .nao external files directory exists and the secure app
            // key is stored; any exception is logged and leaves the list null, which ends in the
            // empty-list branch.
            if (this.context.getExternalFilesDir(".nao") != null &&
                    PrefHelper.getSecure(this.context, "[naosdk]logs_app_key", null) != null) {
                list = NaoContext.getUuidList(this.context.getExternalFilesDir(".nao").getAbsolutePath(),
                        PrefHelper.getSecure(this.context, "[naosdk]logs_app_key", null));
            }
        } catch (Exception e) {
            Log.alwaysWarn(this.tag, e.toString());
        }
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();
            for (String str : list) {
                Log.restricted(this.tag, ">>  " + str);
                // Manufacturer data filter (company id 76) matching the 16 UUID bytes at offset 2
                byte[] bArr2 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                byte[] bArr3 = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0};
                int length = str.length();
                byte[] bArr4 = new byte[length / 2];
                // Parses two hex digits per byte: "0A1B" gives (0<<4)+10 = 10 and (1<<4)+11 = 27.
                // An odd-length string throws StringIndexOutOfBoundsException at charAt(i + 1).
                for (int i = 0; i < length; i += 2) {
                    bArr4[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
                }
                // Needs at least 16 parsed bytes, that is 32 hex digits; a shorter UUID makes
                // arraycopy throw IndexOutOfBoundsException, and bytes past the sixteenth are
                // ignored.
                System.arraycopy(bArr4, 0, bArr2, 2, 16);
                arrayList2.add(new ScanFilter.Builder().setManufacturerData(76, bArr2, bArr3).build());
            }
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth off, z becomes false and nothing is stored or scheduled.
            if (!defaultAdapter.isEnabled()) {
                Log.alwaysWarn(this.tag, "enableBackgroundDetection: BLE disabled");
                StringBuilder sb = new StringBuilder();
                sb.append(this.statusMessage);
                sb.append(" - BLE disabled");
                this.statusMessage = sb.toString();
                z = false;
            } else {
                ScanSettings.Builder builder = new ScanSettings.Builder();
                builder.setScanMode(0);
                // Fine location is required at every API level; BLUETOOTH_SCAN is also required
                // above API 30.
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0 &&
                        (Build.VERSION.SDK_INT <= 30 || ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_SCAN") == 0)) {
                    // Only a result of 0 from startScan counts as success.
                    if (defaultAdapter.getBluetoothLeScanner().startScan(arrayList2, builder.build(), backgroundScanIntent()) != 0) {
                        z = false;
                    }
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(this.statusMessage);
                    sb2.append(" - ACCESS_FINE_LOCATION missing.");
                    this.statusMessage = sb2.toString();
                    z = false;
                }
                Log.logDebugLine(this.context, "startBackgroundScan >> " + z);
                if (z) {
                    // This receiver name is what stopBackgroundScan clears.
                    PrefHelper.put(this.context, "background_scan_receiver", BackgroundScanReceiver.class.getName());
                    if (Build.VERSION.SDK_INT <= 30) {
                        BeaconCheckScheduler instance = BeaconCheckScheduler.getInstance(this.context);
                        BeaconTracker beaconExitSettings3 = this.settings;
                        int b = beaconExitSettings3.getExitPeriodSeconds();
                        // A negative value keeps the scheduler's current period; 90 seconds, for
                        // example, sets periodMs to 90000.
                        if (b > -1) {
                            instance.periodMs = b * 1000;
                        }
                        instance.startScheduling();
                    } else {
                        // Above API 30 the scheduler is not started; the region flag is set to
                        // false and the tracker reset, while z stays true.
                        Log.alwaysWarn(this.tag, "result true but states nok");
                        PrefHelper.put(this.context, "inside_beacon_region", false);
                        this.settings.reset();
                    }
                }
                isBackgroundScanRunning();
            }
            // Bluetooth being off or a missing location or scan permission gives false, with the reason
            // appended to statusMessage.
            return z;
        }
        // Reached when no UUIDs were loaded, whether the files were absent or reading failed; no
        // scan is started.
        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.statusMessage);
        sb3.append(" - UUID list is empty");
        this.statusMessage = sb3.toString();
        return false;
    }

}
