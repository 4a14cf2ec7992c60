/*
 * After a successful add, saves the ids of the registered fences under the provider's preference
 * key, which resetRegisteredGeofences later reads to remove them. pdb_provider saves the single
 * PDB fence id; any other provider saves every fence in the manager's list, sites_metacircle
 * included even though it is added by its own request. Only geofences_provider reports REGISTERED
 * to the wake-up listener, while every provider is logged.
 */
package app.location2;

import android.content.Context;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;

import java.util.ArrayList;

public final class RegisterSuccessListener implements OnSuccessListener {
    public final GeofencingManager manager;
    public final String provider;

    public RegisterSuccessListener(GeofencingManager manager, String provider) {
        this.manager = manager;
        this.provider = provider;
    }

    @Override
    public final void onSuccess(Object o) {
        boolean equals = this.provider.equals("pdb_provider");
        Context context = this.manager.context;
        String key = this.provider;
        String registeredGeofences;
        if (equals){
            registeredGeofences = this.manager.pdbGeofence.getRequestId();
        } else {
            ArrayList<Geofence> list = this.manager.geofences;

            StringBuilder geofenceIds = new StringBuilder();
            for (Geofence geofence : list) {
                geofenceIds.append(geofence.getRequestId()).append(",");
            }
            // Drops the trailing comma: ids siteA and siteB build "siteA,siteB," and are stored as
            // "siteA,siteB".
            registeredGeofences = new StringBuilder(geofenceIds.substring(0, geofenceIds.length() - 1)).toString();
        }

        PrefHelper.put(context, key, registeredGeofences);
        String registeringMessage = "registering geofences: " + PrefHelper.get(context, key, "");
        String tag = this.manager.tag;
        Log.restricted(tag, registeringMessage);
        String registeredMessage = this.provider + " registered!";
        if (this.provider.equals("geofences_provider")) {
            this.manager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTERED, registeredMessage);
        }

        Log.writeToLog(tag, registeredMessage);
    }

}
