package com.telmeno.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.controllers.AndroidGeofencingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the OS geofence transitions and hands each enter or exit, with the ids of the
 * geofences concerned, to AndroidGeofencingService.
 */
public class GeofenceTransitionReceiver extends BroadcastReceiver {
    private static final String TAG = "GeofenceTransitionReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            Log.alwaysWarn(TAG, "geofencing event error: " + (event == null ? "none" : event.getErrorCode()));
            return;
        }
        String transition;
        switch (event.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                transition = "enter";
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                transition = "exit";
                break;
            default:
                return;
        }
        ArrayList<String> ids = new ArrayList<>();
        List<Geofence> triggering = event.getTriggeringGeofences();
        if (triggering != null) {
            for (Geofence geofence : triggering) {
                ids.add(geofence.getRequestId());
            }
        }
        Log.restricted(TAG, transition + " " + ids);
        Intent service = new Intent(context, AndroidGeofencingService.class)
                .putExtra("event", transition)
                .putStringArrayListExtra("geofences", ids);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
