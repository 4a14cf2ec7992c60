/*
 * Logs a failed add of the separate metacircle request under the manager's tag; unlike
 * RegisterFailureListener it sends no status to the wake-up listener and writes nothing.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;
import com.telmeno.helpers.Log;

public final class MetacircleRegisterFailureListener implements OnFailureListener {
    public final GeofencingManager manager;

    public MetacircleRegisterFailureListener(GeofencingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception e) {
        String msg = "Registering metacircle failed: " + e.getMessage();
        Log.alwaysError(this.manager.tag, msg);
    }
}
