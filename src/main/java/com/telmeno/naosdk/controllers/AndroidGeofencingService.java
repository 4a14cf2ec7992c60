/*
 * Runs a short-lived foreground service that receives OS geofence transitions and turns them into
 * GPS-area wake-up notifications. onCreate enters the foreground, onStartCommand reads the event
 * name and geofence ids from the intent, and the enter and exit handlers keep an
 * inside_geofence_area preference so each transition is notified once. Exits of the two metacircle
 * geofences start a MetaCircleExitHandler thread, after starting the SDK service if none is
 * running. Each handler ends with stopSelf.
 */
package com.telmeno.naosdk.controllers;

import app.resources.ResourceIds;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.ui2.NotificationHelper;
import app.location2.BluetoothListenerRegistry;

import coverage.MetaCircleExitHandler;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.ArrayList;
import java.util.Arrays;

public class AndroidGeofencingService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    public final String  logTag = getClass().getSimpleName();
    public Context appContext;

    public Notification wakeUpNotification = null;

    /**
     * Reads the stored inside flag, which is false when it was never written.
     */
    public static boolean isInsideOSGeofence(Context context){
        Log.restricted("AndroidGeofencingService", ">> isInsideOSGeofence: " + PrefHelper.get(context, "inside_geofence_area", false));
        return PrefHelper.get(context, "inside_geofence_area", false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Uses the notifier's own notification when there is one, otherwise builds one from the
        // app name resource; unlike the coverage service it enters the foreground even without a
        // notifier.
        NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(getApplicationContext());
        if (intentNotifier != null) {
            wakeUpNotification = intentNotifier.wakeUpNotification();
        }
        Notification wakeupNotification = wakeUpNotification;
        if (wakeupNotification == null) {
            wakeupNotification = NotificationHelper.buildNotification(appContext, appContext.getString(ResourceIds.pst_notification_name),
                    appContext.getString(ResourceIds.pst_notification_name), NotificationHelper.createChannel(appContext));
        }
        startForeground(1000, wakeupNotification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.restricted(logTag, " >> onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Intents without an event extra, or with an event other than enter or exit in any letter
        // case, do nothing and leave the service running because stopSelf is not reached.
        if (intent.hasExtra("event")) {
            String event = intent.getStringExtra("event");
            if (event != null) {
                ArrayList<String> geofences = intent.getStringArrayListExtra("geofences");
                if (event.equalsIgnoreCase("enter")) {
                    handleEnterGeofences(geofences);
                } else if (event.equalsIgnoreCase("exit")){
                    handleExitGeofence(geofences);
                }
            }
        }

        return START_NOT_STICKY;
    }

    private void handleEnterGeofences(ArrayList<String> geofenceIds){
        boolean insideOSGeofenceArea = isInsideOSGeofence(appContext);
        Log.restricted(logTag, " >> handleEnterGeofences, geofences: " + geofenceIds + " isInsideOSGeofence: " + insideOSGeofenceArea);
        // A repeated enter while the flag is already true notifies nothing; the flag is set before
        // notifying so only the next exit clears it.
        if (! insideOSGeofenceArea){
            PrefHelper.put(appContext, "inside_geofence_area", true);
            NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(appContext);
            if (intentNotifier != null) {
                String geofenceId = geofenceIds.get(0);
                intentNotifier.onEnterGPSArea();
            }
        }
        stopSelf();
    }

    private void handleExitGeofence(ArrayList<String> geofenceIds) {
        boolean insideOSGeofenceArea = isInsideOSGeofence(appContext);
        Log.writeToLog(logTag, " >> handleExitGeofences, geofences: " + geofenceIds + " isInsideOSGeofence: " + insideOSGeofenceArea );
        // check if geofence is sites_metacircle or pdbs_metacircle
        // if true, check exit coverage
        // else notify the GPS area exit
        String[] preSettingsGeofenceIds = geofenceIds.toArray(new String[geofenceIds.size()]);
        boolean checkedExitCoverage = false;
        if (Arrays.asList(preSettingsGeofenceIds).contains("sites_metacircle") ||
                            Arrays.asList(preSettingsGeofenceIds).contains("pdbs_metacircle")) {

            Context contextForCoverage = appContext;
            // The SDK service is started from the saved class name only when none is running; an
            // unknown class name is printed and the handler thread still starts.
            if (NaoServiceManager.getService() ==  null) {
                String serviceName = PrefHelper.get(getApplicationContext(),"[naosdk]service_name", null);
                Log.restricted(logTag, " >> createNaoContext ");
                if (serviceName != null){
                    try {
                        Class<?> aClass = Class.forName(serviceName);
                        NaoServiceManager.startService(appContext, aClass);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            new Thread(new MetaCircleExitHandler(this, contextForCoverage, preSettingsGeofenceIds)).start();
            // if only the metacircle areas were exited, no GPS area exit is notified
            geofenceIds.remove("sites_metacircle");
            geofenceIds.remove("pdbs_metacircle");
            if (geofenceIds.isEmpty()) checkedExitCoverage = true;
        }

        // The GPS area exit is notified only while the stored flag says inside, and the flag is
        // cleared first so a repeated exit notifies nothing.
        if (! checkedExitCoverage && insideOSGeofenceArea) {
            PrefHelper.put(appContext, "inside_geofence_area", false);
            NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(appContext);
            if (intentNotifier != null) {
                intentNotifier.onExitGPSArea();
            }
        }
        stopSelf();
    }

}
