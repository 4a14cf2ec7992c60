/*
 * Reports a refused alert-replay start to the target as an NAOGeofencingListener, on the
 * main-looper handler, with GENERIC_ERROR and the same text AlertReplay logs. A null target
 * receives nothing.
 */
package app.replay;

import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOGeofencingListener;

public final class ReplayErrorNotifier implements Runnable {
    public final AlertReplay replay;

    public ReplayErrorNotifier(AlertReplay alertReplay) {
        this.replay = alertReplay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.replay.target;
        if (obj != null) {
            ((NAOGeofencingListener) obj).onError(NAOERRORCODE.GENERIC_ERROR, "ERROR : cannot start replay (object already in use)");
        }
    }
}
