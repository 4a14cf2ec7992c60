/*
 * Handles a location fix by fetching the PDB metacircle entries that NaoContext derives, for the
 * stored provider and the fix, from files in the app's external ".nao" directory, appending them
 * to the caller-owned list and registering that list under pdb_provider whatever the stored
 * provider is.
 */
package app.location2;

import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.managers.NaoContext;

import java.util.ArrayList;

public final class PdbLocationListener extends IOSLocationRequestListener {
    public final GeofencingManager manager;
    public final ArrayList geofences;
    public final String provider;

    public PdbLocationListener(String provider, ArrayList geofences, GeofencingManager manager) {
        this.manager = manager;
        this.geofences = geofences;
        this.provider = provider;
    }

    @Override
    public final void onLocationResponse(LocationFix locationFix, String message) {
        ArrayList<GeofenceOS> pdbsMetaCircle = NaoContext.getPdbsMetaCircle(
                this.manager.context.getExternalFilesDir(".nao").getAbsolutePath(),
                this.provider,
                locationFix
        );

        // buildGeofences uses only the last element for pdb_provider, so the last fetched entry
        // becomes the PDB fence.
        this.geofences.addAll(pdbsMetaCircle);
        this.manager.registerGeofences(this.geofences, "pdb_provider");
    }

}
