/*
 * Delivers one replayed alert to the replay's target as an NAOGeofencingListener, on the
 * main-looper handler that AlertReplay posts it to. With a null target nothing is sent.
 */
package app.replay;

import com.telmeno.naosdk.api.external.NAOGeofencingListener;
import com.telmeno.naosdk.api.external.NaoAlert;

public final class AlertNotifier implements Runnable {
    public final AlertReplay replay;
    public final NaoAlert alert;

    public AlertNotifier(AlertReplay alertReplay, NaoAlert naoAlert) {
        this.replay = alertReplay;
        this.alert = naoAlert;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.replay.target;
        if (obj != null) {
            ((NAOGeofencingListener) obj).onFireNaoAlert(this.alert);
        }
    }
}
