/*
 * Holds the timer that ends a motion period. When its task runs, it sets the service's motion
 * event to 0, logs the end through the listener's context and cancels the timer, so no later tasks
 * run on it. Both fields must be set first.
 */
package app.net2;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.Timer;
import java.util.TimerTask;

import app.sensors.host.NaoSensorProxyFactory;

public final class MotionTimeout {
    public Timer timer;
    public NaoSensorProxyFactory listener;

    public final class MotionTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            NaoSensorProxyFactory proxyFactory = MotionTimeout.this.listener;
            NaoServiceManager.getService().getNaoContext().serviceManager.setMotionEvent(0);
            Log.logDebugLine(proxyFactory.mContext, "[MOTION] END");
            MotionTimeout.this.timer.cancel();
        }
    }
}
