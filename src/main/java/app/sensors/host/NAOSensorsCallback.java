/*
 * Relays sensor requests to a NAOSensorsListener by posting each call to the given Handler, so the
 * listener runs on that handler's thread. Wifi and BLE requests first check whether location
 * providers are enabled; if they are not, a location request is also posted ahead of their own.
 * BLE is requested only when it is off, while Wifi is requested every time. The activation and
 * calibration notifications have empty bodies.
 */
package app.sensors.host;

import android.content.ContextWrapper;
import android.os.Handler;

import app.sensors.LocationSensor;
import com.telmeno.naosdk.api.ISensorRequestListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import system.SystemStateChecker;

/**
 * Callback class to pass sensor requests to the NAOSensorsListener on the handler's thread
 */

public final class NAOSensorsCallback extends ISensorRequestListener {

    /**
     * Listener calls are posted to this handler; because the fields are final, every runnable sees
     * the listener passed in at construction.
     */
    public final Handler handler;
    public final NAOSensorsListener listener;
    public final ContextWrapper context;

    public NAOSensorsCallback(Handler handler, NAOSensorsListener listener, ContextWrapper context) {
        this.handler = handler;
        this.listener = listener;
        this.context = context;
    }

    public void onLocationActivated() {
    }

    public void onWifiActivated() {
    }

    public void onBleActivated() {
    }

    public void onCompassCalibrated() {
    }

    public void onRequestedLocation(final String activity) {
        // With a null listener nothing is posted; the check inside the runnable repeats it on the
        // handler thread.
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NAOSensorsListener l = listener;
                    if (l != null) {
                        l.requiresLocationOn();
                    }
                }
            });
        }
    }

    public void onRequestedWifi(final String activity) {
        // This is posted before the Wifi request, so a handler processing its messages in order
        // delivers requiresLocationOn first.
        if (!LocationSensor.areProvidersEnabled(context)) {
            onRequestedLocation(activity);
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NAOSensorsListener l = listener;
                    if (l != null) {
                        l.requiresWifiOn();
                    }
                }
            });
        }
    }

    public void onRequestedBle(final String act) {
        if (!LocationSensor.areProvidersEnabled(context)) {
            onRequestedLocation(act);
        }
        // Unlike onRequestedWifi, the BLE request is skipped when BLE is already enabled.
        if (!SystemStateChecker.isBleEnabled(context)) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        NAOSensorsListener l = listener;
                        if (l != null) {
                            l.requiresBLEOn();
                        }
                    }
                });
            }
        }
    }

    public void onRequestedCompassCalibration(final String activity) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NAOSensorsListener l = listener;
                    if (l != null) {
                        l.requiresCompassCalibration();
                    }
                }
            });
        }
    }
}
