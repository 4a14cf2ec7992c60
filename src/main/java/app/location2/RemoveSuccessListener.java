/*
 * Continues resetRegisteredGeofences once the old ids are removed: it clears the stored ids,
 * resets the manager's fence list for geofences_provider, and builds and registers the new list if
 * one was given.
 */
package app.location2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;

import java.util.ArrayList;
import java.util.List;

public final class RemoveSuccessListener implements OnSuccessListener {
    public final GeofencingManager manager;
    public final String provider;
    public final List oldGeofenceIds;
    public final ArrayList geofences;

    public RemoveSuccessListener(GeofencingManager manager, String provider, List oldGeofenceIds, ArrayList geofences) {
        this.manager = manager;
        this.provider = provider;
        this.oldGeofenceIds = oldGeofenceIds;
        this.geofences = geofences;
    }

    @Override
    public final void onSuccess(Object o) {
        // Empty stored ids make the next reset skip removal.
        PrefHelper.put(this.manager.context, this.provider, "");
        String message = "Geofences removed for: " + this.provider;
        if (this.oldGeofenceIds.contains("sites_metacircle")) {
            message = message + ", metacircle_provider";
        }

        if (this.provider.equals("geofences_provider")) {
            // Clearing first keeps buildGeofences from appending to fences already removed.
            this.manager.geofences.clear();
            // A null or empty list means a pure unregister, the only case reported as
            // UNREGISTERED.
            if (this.geofences == null || this.geofences.isEmpty()) {
                this.manager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.UNREGISTERED, message);
            }
        }

        if (this.geofences != null) {
            this.manager.buildGeofences(this.geofences, this.provider);
            this.manager.postRegistration(this.provider);

        }
    }
}
