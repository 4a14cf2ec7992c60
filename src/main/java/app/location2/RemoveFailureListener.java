/*
 * Handles a failed removal of the stored ids: the error is always logged, and UNREGISTER_ERROR
 * goes to the wake-up listener only for geofences_provider with no new list pending. Nothing is
 * rebuilt here and the stored ids stay, so the next reset tries removing them again.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;

import java.util.ArrayList;
import java.util.List;

public final class RemoveFailureListener implements OnFailureListener {
    public final GeofencingManager manager;
    public final String provider;
    public final ArrayList geofences;

    public RemoveFailureListener(String provider, ArrayList geofences, GeofencingManager manager) {
        this.manager = manager;
        this.provider = provider;
        this.geofences = geofences;
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.provider.equals("geofences_provider")) {
            List<?> list = this.geofences;
            if (list == null || list.isEmpty()) {
                this.manager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.UNREGISTER_ERROR, "Removing geofencesGPS failed !");
            }
        }

        Log.alwaysError(this.manager.tag, "Removing geofencesGPS failed !");
    }
}
