/*
 * Runs a foreground Android service that checks whether the device is in beacon coverage and turns
 * coverage callbacks into wake-up notifications. onStartCommand lazily builds the executor, the
 * CoverageClient, a main-thread Handler and a Bluetooth state receiver, records the start action,
 * starts the SDK service named in preferences and runs a CoverageRegistrar thread. CoverageClient
 * reads and sets beaconAreaEntered and lastAction and calls exitCoverageRegion and
 * stopCurrentService, so those members are shared with it. stopCurrentService needs the Handler
 * created in onStartCommand, and onDestroy queues unregistering on the executor when coverage is
 * marked running.
 */
package com.telmeno.naosdk.controllers;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import app.resources.ResourceIds;
import app.sensing.BleScanCallback;
import app.sensing.BluetoothStateReceiver;
import app.sensors.host.NAOSensorsCallback;
import app.location2.BluetoothListenerRegistry;
import app.ui2.NotificationHelper;

import coverage.CoverageExitChecker;
import coverage.CoverageRegistrar;
import coverage.CoverageUnregistrar;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidCoverageService extends Service implements NAOSensorsListener {
    public final String  logTag = getClass().getSimpleName();
    public Context context;
    /**
     * Set to true by CoverageClient on a beacon enter and cleared by exitCoverageRegion, so a
     * beacon area exit is reported only after an enter.
     */
    public boolean beaconAreaEntered = false;

    /**
     * Nothing in this class sets it; it only gates registration in onStartCommand and
     * unregistration in onDestroy.
     */
    public boolean coverageServiceRunning = false;

    public ExecutorService executor;
    public NAOSensorsCallback beaconHelper;
    public CoverageClient coverageClient;
    public BluetoothStateReceiver bluetoothStateReceiver;
    public String lastAction;
    public Handler handler;

    /**
     * Returns false while no SDK service or SDK context exists yet; otherwise returns true if the
     * service manager has triggered either a coverage enter or a site enter.
     */
    public static boolean hasTriggeredEnter() {
        boolean hasTriggeredENTER = false;
        if (NaoServiceManager.getService() == null || NaoServiceManager.getService().getNaoContext() == null) {
            return hasTriggeredENTER;
        }
        hasTriggeredENTER = NaoServiceManager.getService().getNaoContext().serviceManager.hasTriggeredEnterCoverage() ||
                            NaoServiceManager.getService().getNaoContext().serviceManager.hasTriggeredEnterSite();
        Log.restricted("AndroidCoverageService_DB", ">> hasTriggeredEnterCoverage : " + hasTriggeredENTER);
        return hasTriggeredENTER;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service enters the foreground only when a wake-up notifier is available; it prefers
        // the notifier's own notification and falls back to one built from the app name resource
        // on a newly created channel.
        NAOWakeUpNotifier notifier = BluetoothListenerRegistry.createNotifier(getApplicationContext());
        if (notifier != null) {
            Notification wakeupNotification = notifier.wakeUpNotification();
            if (wakeupNotification == null){
                Context notificationContext = getApplicationContext();
                wakeupNotification = NotificationHelper.buildNotification(notificationContext, notificationContext.getString(ResourceIds.pst_notification_name),
                        notificationContext.getString(ResourceIds.pst_notification_name), NotificationHelper.createChannel(notificationContext));
            }
            // Notification id 1000 is the same id the geofencing service uses.
            startForeground(1000, wakeupNotification);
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

    @Override
    public void onDestroy() {
        Log.restricted(logTag, "onDestroy >> coverageServiceRunning: " + coverageServiceRunning);
        // Unregistering runs on the single-thread executor, so it queues behind earlier work
        // there; without a client there is nothing to unregister and only a warning is logged.
        if (coverageServiceRunning) {
            if (coverageClient != null) {
                executor.execute(new CoverageUnregistrar(this));
            } else {
                Log.alwaysWarn(logTag, "Cannot stop coverage client because not instantiated");
            }
        }
        // Releases the Bluetooth state receiver registered in onStartCommand.
        if (this.bluetoothStateReceiver != null) this.unregisterReceiver(this.bluetoothStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.restricted(logTag, ">> onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Setup
        context = getBaseContext();
        // Each of these setups runs once per service instance because of the null checks; later
        // start commands reuse the same receiver, executor, client and handler.
        if(this.bluetoothStateReceiver == null){
            try {
                this.bluetoothStateReceiver = new BluetoothStateReceiver();
                // Listens for Bluetooth adapter state changes; a registration error is only logged
                // and the command carries on.
                this.registerReceiver(this.bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
            } catch (Exception e) {
                Log.alwaysWarn(logTag, e.getMessage());
            }
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (coverageClient == null) {
            coverageClient = new CoverageClient(this);
        }
        if (handler == null){
            handler = new Handler(context.getApplicationContext().getMainLooper());
        }
        // A start intent without an action is handled as an enter check.
        lastAction = intent.getAction() != null ? intent.getAction(): "action_check_enter";
        Log.restricted(logTag, ">> mLastAction: " + lastAction);

        String serviceName = PrefHelper.get(getApplicationContext(),"[naosdk]service_name", null);
        Log.restricted(logTag, "startCoverageHandle >> " + serviceName + " - coverageServiceRunning: " + coverageServiceRunning);
        // Registration starts only when a service class name was saved and coverage is not already
        // running; the class is loaded by reflection and the SDK service is started first if none
        // exists. Any failure, such as an unknown class name, is printed and registration is
        // skipped.
        if (serviceName != null && (!coverageServiceRunning)){
            try {
                Class<?> aClass = Class.forName(serviceName);
                if (NaoServiceManager.getService() == null) {
                    NaoServiceManager.startService(context, aClass);
                }
                // Registration runs on its own thread so onStartCommand returns without waiting
                // for it.
                new Thread(new CoverageRegistrar(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lastAction == "action_check_exit"){
            Log.restricted(logTag, "checkExitCoverage >> wait for exit site");
            new Thread(new CoverageExitChecker(this)).start();
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it until
        // another start command arrives.
        return START_NOT_STICKY;
    }

    public void exitCoverageRegion(Context context){
        Log.writeToLog(logTag, "triggExitCoverageRegion >> onBeaconCoverageExit");
        // Pending scan callbacks are told the scan failed; callbacks whose weak references were
        // cleared are skipped.
        if (BluetoothListenerRegistry.pendingReferences != null) {
            for (WeakReference<BleScanCallback> item: BluetoothListenerRegistry.pendingReferences) {
                BleScanCallback bleScanCallback = item.get();
                if (bleScanCallback != null) {
                    bleScanCallback.onFailure();
                }
            }
        }
        NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(context);
        // The beacon area exit is reported only if an enter was recorded, and the flag is cleared
        // first so a second exit in a row reports nothing.
        if (intentNotifier != null && beaconAreaEntered) {
            beaconAreaEntered = false;
            intentNotifier.onExitBeaconArea();
            // exit coverage is only notified when outside the monitoring region
            if (!BluetoothListenerRegistry.isInsideBeaconRegion(context)) {
                intentNotifier.onExitCoverage();
            }
        }
        // The service is stopped in every case, even when no notifier exists.
        stopCurrentService();
    }

    public void stopCurrentService() {
        Log.restricted(logTag, " >> stopCurrentService");
        // stopSelf is posted on the main looper 1000 ms later; the handler comes from
        // onStartCommand, so this must not be called before a start command.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 1000);
    }
}
