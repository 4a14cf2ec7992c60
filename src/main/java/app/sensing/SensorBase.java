package app.sensing;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.ISensorProxy;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;

import java.util.ArrayList;


/**
 * Base for sensors driven from native code through ISensorProxy, each with its own Handler and
 * Looper for timed work.
 */
public abstract class SensorBase extends ISensorProxy implements Runnable {

    public int sensorType;
    public ISensorObserver observer;
    public Handler handler;
    public Looper looper;
    public Thread thread;
    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    public String tag = "[" + this.getClass().getSimpleName() + "]";
    public int state = STATE_INITIALIZE;
    public int previousState = UNDEFINED; //old previous state
    /**
     * Progress of the start and stop work, as each subclass tracks it (e.g. 1 ready, 2 running).
     * The Wi-Fi sensors use phase; idle is 1 while no updates are requested.
     */
    public int status;
    public int phase;
    public int idle;
    /** Set once the sensor's looper has quit: later start and stop requests are ignored. */
    public boolean stopping;
    public Runnable flushTask;

    private static final int UNDEFINED =-1;
    private static final int STATE_INITIALIZE = 1;

    //for debug
    public final boolean paused = false;
    public ContextWrapper context = null;
    public final ArrayList measurements = new ArrayList();
    public long lastTime = 0;
    public final int sampleLimit = 120; //sample limit


    /**
     * Only a change into state 0 runs startSensor and a change into state 1 runs stopSensor; asking
     * again for the current state, or for any other value, does nothing.
     */
    public final void changeState(int state) {
        int myState = this.state;
        if (myState != 0 && state == 0) {
            previousState = 0;
            this.startSensor();
        } else if (myState != 1 && state == 1) {
            previousState = 0;
            this.stopSensor();
        }
    }

    public void setObserver(ISensorObserver observer) {
        this.observer = observer;
    }

    /** Hook for a sensor that polls: asks for fresh data. */
    public void refresh() {
    }

    /** Asks the sensor to stop, as a change into state 1 does. */
    public void requestStopSensor() {
        changeState(1);
    }

    // Reschedules the task to run after the given delay.
    public final void scheduleDelayed(final long n) {
        // With no handler nothing is scheduled. Removing first keeps at most one flushTask
        // pending, so repeated calls push the run back instead of stacking runs.
        final Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(flushTask);
            this.handler.postDelayed(flushTask, n);
        }
    }

    // Logs the sum and average of the collected measurements, then clears them.
    public void logStatusSummary(String text) {
        // Locked on the list itself; code that adds measurements must hold the same lock, or an
        // add can fall between the sum and the clear.
        synchronized (measurements) {
            ArrayList<Integer> meas = this.measurements;
            int sum = 0;
            int average;
            if (meas.size() > 0) {
                for (Integer value : meas) {
                    sum += value.intValue();
                }
                // Integer division: a sum of 7 over 2 samples logs 3. An empty list logs 0 instead
                // of dividing by zero.
                average = sum / meas.size();
            } else {
                average = 0;
            }
            // A failed log only produces a warning, so the list is still cleared.
            try {
                Log.logDebugLine(context, tag + text + " [STATUS] sum (" + sum + ") with (" + meas.size() + " meas)" + average);
            } catch (Exception e) {
                Log.alwaysWarn("DBG__", "logDebugLine failed with error : " + e);
            }
            meas.clear();
        }
    }


    public void quitDelivery() {
        // The summary is logged before lastTime and the queued tasks are reset.
        stopping = true;
        logStatusSummary("delivery completed Quit");
        lastTime = 0;
        cancelPendingTasks();
        if (looper != null) {
            looper.quit();
        }
    }

    @Override
    public void start() {
        Log.logDebugLine(context, tag + " >> Starting sensor from native .....");
    }

    @Override
    public void stop() {
        // Queued tasks are dropped first, then the measurements are logged and cleared.
        cancelPendingTasks();
        logStatusSummary(" >> Stoping sensor from native ..... " + tag + "delivery completed");
    }

    @Override
    public void reset()
    {
        Log.logDebugLine(context, tag + " >> Reset sensor from native .....");
    }


    @Override
    public void setPowerMode(TSENSORPOWERMODE tsensorpowermode) {

    }

    @Override
    public void setConfigParam(SensorConfigParam sensorConfigParam)
    {

    }


    public final void cancelPendingTasks() {
        if (handler != null) {
            // A null token removes every callback and message on this handler, flushTask included.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public abstract boolean startSensor();
    public abstract void stopSensor();
    public abstract boolean isActive();
    public abstract boolean isRunning();
    public abstract void pause();
    public abstract void resume();
}
