/*
 * Turns GeofenceOS lists into Play services geofences and keeps them registered per provider:
 * geofences_provider for site fences, pdb_provider for one exit-only fence, and the
 * sites_metacircle fence split off as metacircle_provider. Each registration first reads ids
 * stored in preferences under the provider's key; if there are any, they are removed and
 * RemoveSuccessListener then rebuilds and registers, otherwise the list is built and registered at
 * once. postRegistration checks permissions, the declared service and non-empty input before
 * posting a GeofenceRegistrationTask. Status for geofences_provider reaches the wake-up listener
 * through notifyStatus.
 */
package app.location2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.models.GeofenceTransitionReceiver;
import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.IGPSGeofencingManager;
import com.telmeno.naosdk.api.external.NAOWakeUpRegistrationListener;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;
import app.net2.ConnectivityHelper;
import app.net2.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class GeofencingManager extends IGPSGeofencingManager {
    public final Context context;
    public final GeofencingClient client;
    /**
     * May stay null; notifyStatus then drops status updates.
     */
    public NAOWakeUpRegistrationListener listener;
    /**
     * Exit-only fence for pdb_provider, replaced by each pdb build; postRegistration stops while
     * it is null.
     */
    public Geofence pdbGeofence;
    /**
     * buildGeofences only appends here; the list is emptied only by RemoveSuccessListener for
     * geofences_provider.
     */
    public final ArrayList<Geofence> geofences;
    public final String tag;


    public GeofencingManager(Context context) {
        this.tag = GeofencingManager.class.getSimpleName();
        this.context = context.getApplicationContext();
        this.geofences = new ArrayList<>();
        this.pdbGeofence = null;
        this.client = LocationServices.getGeofencingClient(this.context);
        try {
            // Receives the transition broadcasts sent through GeofenceRegistrationTask's
            // PendingIntent; RECEIVER_NOT_EXPORTED limits senders to this app, and a failure here
            // is only logged.
            this.context.registerReceiver(new GeofenceTransitionReceiver(), new IntentFilter("android.intent.action.event_new_geofence_transition"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            Log.alwaysWarn(this.tag, e.getMessage());
        }
    }

    public final void notifyStatus(TNAOWAKEUP_REGISTER_STATUS status, String message) {
        NAOWakeUpRegistrationListener naoWakeUpRegistrationListener = this.listener;
        if (naoWakeUpRegistrationListener != null) {
            naoWakeUpRegistrationListener.onStatusChanged(status, message);
        }
    }

    public final void buildGeofences(ArrayList<GeofenceOS> geofences, String provider) {
        if (provider.equals("pdb_provider")) {
            // the PDB metacircle is the last entry of the list
            GeofenceOS pdbGeofence = geofences.get(geofences.size() - 1);
            String name = pdbGeofence.getName();
            double lat = pdbGeofence.getLat();
            double lon = pdbGeofence.getLon();
            float radius = pdbGeofence.getRadius();
            // Stored as "lat,lon,radius": 48.5, 2.25 and 300f give "48.5,2.25,300.0".
            PrefHelper.put(this.context, "android_pdb_metacircle", lat + "," + lon + "," + radius);

            // Expiration -1 is Geofence.NEVER_EXPIRE, so the fence lasts until removed; only exits
            // are reported.
            this.pdbGeofence = new Geofence.Builder()
                    .setRequestId(name)
                    .setCircularRegion(lat, lon, radius)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setExpirationDuration(-1)
                    .build();
        } else {
            for (GeofenceOS geofenceOS : geofences) {
                String name = geofenceOS.getName();
                double lat = geofenceOS.getLat();
                double lon = geofenceOS.getLon();
                float radius = geofenceOS.getRadius();
                Geofence.Builder builder;
                // Objects.equals tolerates a null name; the metacircle reports exits only, site
                // fences both enter and exit.
                boolean isMetaCircle = Objects.equals(name, "sites_metacircle");

                if (!isMetaCircle) {
                    builder = new Geofence.Builder()
                            .setRequestId(name)
                            .setCircularRegion(lat, lon, radius)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);
                } else {
                    PrefHelper.put(this.context, "android_geofence_metacircle", lat + "," + lon + "," + radius);
                    builder = new Geofence.Builder()
                            .setRequestId(name)
                            .setCircularRegion(lat, lon, radius)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT);
                }

                this.geofences.add(builder.setExpirationDuration(-1).build());
            }
        }
    }

    public final void registerGeofences(ArrayList<GeofenceOS> geofenceList, String provider) {
        // An empty list returns before any removal, so fences already registered stay; only
        // geofences_provider reports it as an error.
        if (geofenceList.isEmpty()) {
            if (provider.equals("geofences_provider")) {
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, "No GPS Geofences to register ...");
            }
            Log.restricted(this.tag, "No GPS Geofences to register ...");
            return;
        }
        resetRegisteredGeofences(geofenceList, provider);
    }

    /**
     * geofences_provider takes every built fence except sites_metacircle, metacircle_provider only
     * that one, pdb_provider the single PDB fence; any other provider adds none.
     */
    public final GeofencingRequest buildRequest(String provider) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        if (provider.equals("geofences_provider")) {
            // INITIAL_TRIGGER_ENTER gives a device already inside a fence an enter event at
            // registration.
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
            ArrayList<Geofence> tempList = this.geofences;
            for (Geofence geofence : tempList) {
                if (!geofence.getRequestId().equals("sites_metacircle")) {
                    builder.addGeofence(geofence);
                }
            }
        } else if (provider.equals("metacircle_provider")) {
            ArrayList<Geofence> tempList = this.geofences;
            for (Geofence geofence : tempList) {
                if (geofence.getRequestId().equals("sites_metacircle")) {
                    builder.addGeofence(geofence);
                }
            }
        } else if (provider.equals("pdb_provider")) {
            builder.addGeofence(this.pdbGeofence);
        }

        return builder.build();
    }

    public final void resetRegisteredGeofences(ArrayList<GeofenceOS> geofenceList, String provider) {
        String tag = this.tag;
        String message = "resetRegisteredGeofences >> " + provider + (geofenceList != null ? "-> size: " + geofenceList.size() : "");
        Log.restricted(tag, message);
        Context context = this.context;
        // The key holds the comma-separated ids written by RegisterSuccessListener; when empty,
        // fences are built and registered directly, and a null list does nothing.
        if (PrefHelper.get(context, provider, "").isEmpty()) {
            if (geofenceList != null) {
                buildGeofences(geofenceList, provider);
                postRegistration(provider);
                return;
            }
            return;
        }

        // For example "siteA,siteB,sites_metacircle" yields three ids, so removing
        // geofences_provider also removes the metacircle fence.
        List<String> geofenceIds = Arrays.asList(PrefHelper.get(context, provider, "").split(","));
        try {
            this.context.unregisterReceiver(new GeofenceTransitionReceiver());
        } catch (Exception e) {
            Log.restricted(this.tag, e.getMessage());
        }

        // Rebuilding waits for this task: RemoveSuccessListener clears the stored ids and
        // registers the new list, RemoveFailureListener only reports.
        Task<Void> removeTask = this.client.removeGeofences(geofenceIds);
        removeTask.addOnSuccessListener(new RemoveSuccessListener(this, provider, geofenceIds, geofenceList)).addOnFailureListener(new RemoveFailureListener(provider, geofenceList, this));
    }

    @Override
    public final void registerGPSGeofences(ArrayList<GeofenceOS> geofences, String provider) {
        registerGeofences(geofences, provider);
    }

    public final void postRegistration(String provider) {
        // From Android Q a missing background permission is reported but registration continues;
        // below Q a missing fine-location permission stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                Log.alwaysWarn(this.tag, "Geofencing registration needs ACCESS_BACKGROUND_LOCATION permission ");
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, "Geofencing registration needs ACCESS_BACKGROUND_LOCATION permission ");
            }
        } else if (!PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
            Log.alwaysWarn(this.tag, "Geofencing registration needs ACCESS_FINE_LOCATION permission ");
            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, "Geofencing registration needs ACCESS_FINE_LOCATION permission ");
            return;
        }

        // Each later check stops registration: the service must be declared, pdb_provider needs a
        // built fence, geofences_provider a non-empty list.
        if (!ConnectivityHelper.hasGeofencingService(this.context)) {
            Log.alwaysWarn(this.tag, "AndroidGeofencingService must be declared in the application Manifest.xml");
            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, "AndroidGeofencingService must be declared in the application Manifest.xml");
            return;
        } else if (provider.equals("pdb_provider") && pdbGeofence == null) {
            Log.alwaysWarn(this.tag, "No PDB Geofences to register ...");
            return;
        } else if (provider.equals("geofences_provider") && this.geofences.isEmpty()) {
            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, "No GPS Geofences to register ...");
            Log.alwaysWarn(this.tag, "No GPS Geofences to register ...");
            return;
        }
        // The actual add runs later on the main thread in GeofenceRegistrationTask.
        new Handler(Looper.getMainLooper()).post(new GeofenceRegistrationTask(this, provider));
    }
}
