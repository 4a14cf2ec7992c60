/*
 * Logs success of the separate metacircle request; no ids are stored here, since
 * RegisterSuccessListener already saves sites_metacircle among the geofences_provider ids.
 */
package app.location2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telmeno.helpers.Log;

public final class MetacircleRegisterSuccessListener implements OnSuccessListener {
    public final GeofencingManager manager;

    public MetacircleRegisterSuccessListener(GeofencingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object o) {
        Log.writeToLog(this.manager.tag, "metacircle_provider registered!");
    }

}
