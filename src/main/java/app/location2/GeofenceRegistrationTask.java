/*
 * Registers the fences the manager has built for one provider with the Play services geofencing
 * client, after postRegistration has posted it to the main looper. Transitions arrive as
 * broadcasts carrying the action the manager's receiver filters on, and the success and failure
 * listeners store the registered ids or report the error. When a stored boolean flag, false by
 * default, is set and the provider is geofences_provider, the sites_metacircle fence, which
 * buildRequest leaves out of that request, is added in a second request with its own listeners.
 */
package app.location2;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.telmeno.helpers.PrefHelper;

public final class GeofenceRegistrationTask implements Runnable {
    public final GeofencingManager manager;
    public final String provider;

    public GeofenceRegistrationTask(GeofencingManager manager, String provider) {
        this.manager = manager;
        this.provider = provider;
    }

    @Override
    public final void run() {
        GeofencingRequest request = manager.buildRequest(this.provider);
        Intent receiverIntent = new Intent("android.intent.action.event_new_geofence_transition");
        // Request code 0 and the same action make both requests in this method resolve to one
        // PendingIntent, whose extras FLAG_UPDATE_CURRENT replaces.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(manager.context, 0, receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        GeofencingClient geofencingClient = manager.client;
        Task<Void> addTask = geofencingClient.addGeofences(request, pendingIntent);
        Task<Void> task = addTask.addOnSuccessListener(new RegisterSuccessListener(manager, this.provider));
        task.addOnFailureListener(new RegisterFailureListener(manager, this.provider));
        if (PrefHelper.get(manager.context, "geofences_number_overload", PrefHelper.getSecure(manager.context, "[naosdk]logs_app_key", null), false) && this.provider.equals("geofences_provider")) {
            GeofencingRequest metacircleRequest = manager.buildRequest("metacircle_provider");
            Intent metacircleIntent = new Intent("android.intent.action.event_new_geofence_transition");
            Task<Void> metacircleAddTask = geofencingClient.addGeofences(metacircleRequest, PendingIntent.getBroadcast(manager.context, 0, metacircleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            metacircleAddTask.addOnSuccessListener(new MetacircleRegisterSuccessListener(manager)).addOnFailureListener(new MetacircleRegisterFailureListener(manager));
        }

    }
}
