/*
 * Wraps a NAOWakeUpRegistrationListener. Each wake-up registration status also triggers an attempt
 * to start the Bluetooth background scan, and the wrapped listener receives a status and message
 * combining both outcomes. When the scan started and AndroidCoverageService reports a triggered
 * enter, a newly created notifier is then told the device entered the beacon area.
 */
package app.location2;

import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;
import com.telmeno.naosdk.api.external.NAOWakeUpRegistrationListener;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;
import com.telmeno.naosdk.controllers.AndroidCoverageService;

import java.util.Objects;

public final class WakeUpRegistrationAdapter implements NAOWakeUpRegistrationListener {
    public final BluetoothListenerRegistry manager;
    public final NAOWakeUpRegistrationListener listener;

    public WakeUpRegistrationAdapter(BluetoothListenerRegistry manager, NAOWakeUpRegistrationListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onStatusChanged(TNAOWAKEUP_REGISTER_STATUS status, String message) {
        String str;
        boolean z;
        // Only REGISTERED counts as success. Any other status keeps its message as a prefix line,
        // so failing cases carry the message twice, for example "x", a newline, then "x" again.
        if (status == TNAOWAKEUP_REGISTER_STATUS.REGISTERED) {
            str = "";
            z = true;
        } else {
            str = message + "\n";
            z = false;
        }
        // The scan is attempted for every status, even when no listener is wrapped.
        boolean startBackgroundScan = manager.startBackgroundScan();
        if (listener != null) {
            String message2;
            if (z && startBackgroundScan) {
                message2 = str + message + " - site events registered!";
            } else if (!z && !startBackgroundScan) {
                status = TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR;
                message2 = str + message;
            } else if (startBackgroundScan) {
                status = TNAOWAKEUP_REGISTER_STATUS.REGISTERED_SITES_EVENTS;
                message2 = str + message + "\n" +
                        "- Only Sites events will be send";
            } else {
                status = TNAOWAKEUP_REGISTER_STATUS.REGISTERED_GEOFENCES_EVENTS;
                message2 = str + message + "\n" +
                        "Site events registration issue, try turning on bluetooth on your device " + "\n" +
                        "- Only Geofences events will be send";
            }
            listener.onStatusChanged(status, message2);
            // createNotifier runs once for the check and again for the call, so the notified
            // object is a separate instance; this step is reached only when a listener is wrapped.
            if (startBackgroundScan && AndroidCoverageService.hasTriggeredEnter() &&
                BluetoothListenerRegistry.createNotifier(manager.context) != null) {
                NAOWakeUpNotifier notifier = BluetoothListenerRegistry.createNotifier(manager.context);
                Objects.requireNonNull(notifier);
                notifier.onEnterBeaconArea();
            }
        }
    }

}
