/*
 * Handles a failed geofence add for one provider: the error is always logged, but only a
 * geofences_provider failure is also sent to the wake-up listener as REGISTER_ERROR. Nothing is
 * written to preferences.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;

public final class RegisterFailureListener implements OnFailureListener {
    public final GeofencingManager manager;
    public final String provider;

    public RegisterFailureListener(GeofencingManager manager, String provider) {
        this.manager = manager;
        this.provider = provider;
    }

    @Override
    public final void onFailure(Exception e) {
        String msg = this.provider + " registering failed: " + e.getMessage();
        if (this.provider.equals("geofences_provider")) {
            this.manager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, msg);
        }

        Log.alwaysError(this.manager.tag, msg);
    }
}
