/*
 * Handles a location fix by fetching the GPS geofences that NaoContext derives, for the stored
 * provider and the fix, from files in the app's external ".nao" directory, then registering them.
 * The fetched fences are appended to the list given to the constructor, so that caller-owned list
 * grows with each response, and the whole list is registered under geofences_provider whatever the
 * stored provider is.
 */
package app.location2;

import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.managers.NaoContext;

import java.util.ArrayList;

public final class GpsLocationListener extends IOSLocationRequestListener {
    public final GeofencingManager manager;
    public final ArrayList geofences;
    public final String provider;

    public GpsLocationListener(String provider, ArrayList geofences, GeofencingManager manager) {
        this.manager = manager;
        this.geofences = geofences;
        this.provider = provider;
    }

    @Override
    public final void onLocationResponse(LocationFix locationFix, String message) {
        ArrayList<GeofenceOS> geofenceGPS = NaoContext.getGeofenceGPS(
                this.manager.context.getExternalFilesDir(".nao").getAbsolutePath(),
                this.provider,
                locationFix
        );

        this.geofences.addAll(geofenceGPS);
        this.manager.registerGeofences(this.geofences, "geofences_provider");
    }

}
