/*
 * Handles a significant-motion trigger: it records a time base on the first trigger, restarts a
 * 60-second MotionTimeout on the host, sets the motion event flag in the service manager and
 * re-arms the one-shot trigger through owner.startSensor().
 */
package app.sensors;

import app.net2.MotionTimeout;
import app.sensors.host.NaoSensorProxyFactory;

import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.Timer;

public final class MotionTriggerListener extends TriggerEventListener {
    public final SignificantMotionSensor owner;

    public MotionTriggerListener(SignificantMotionSensor o) {
        owner = o;
    }

    @Override
    public void onTrigger(TriggerEvent event) {
        // The time base is written only while both fields are still 0, so later triggers keep the
        // first one.
        if (owner.triggerTimestamp == 0 && owner.triggerWallClock == 0) {
            // Trigger time base
            owner.triggerTimestamp = event.timestamp;
            owner.triggerWallClock = System.currentTimeMillis();
        }

        // (Re)start the 60 second motion timeout of the host
        NaoSensorProxyFactory host = owner.hostSensor;
        MotionTimeout timeout = host.helper;
        // The first trigger creates the timeout and links it to the host; later triggers cancel
        // the old Timer and schedule a new one, so 60000 ms count from the latest trigger.
        if (timeout == null) {
            MotionTimeout created = new MotionTimeout();
            Timer timer = created.timer;
            if (timer != null) {
                timer.cancel();
            }
            (created.timer = new Timer()).schedule(created.new MotionTimeoutTask(), 60000);
            host.helper = created;
            created.listener = host;
        } else {
            Timer timer = timeout.timer;
            if (timer != null) {
                timer.cancel();
            }
            (timeout.timer = new Timer()).schedule(timeout.new MotionTimeoutTask(), 60000);
        }

        NaoServiceManager.getService().getNaoContext().serviceManager
                .setMotionEvent(1);

        Log.logDebugLine(host.mContext, "[MOTION] START");

        // The trigger fires once per request, so it has to be requested again to catch the next
        // motion.
        owner.startSensor();
    }
}
