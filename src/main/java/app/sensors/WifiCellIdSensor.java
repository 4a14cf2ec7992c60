/*
 * Periodically hands the contents of a WifiData measurer to the observer as CELLID data, driven
 * from a dedicated looper thread. The constructor starts that thread, and run() prepares a Looper
 * and installs the static CellIdHandler, which reaches the sensor only through a weak reference.
 * MSG_START posts a WifiScanTask due 1100 ms later, tagged with the sensor as token, and sets
 * state 2. measureAndReschedule serializes and clears the measurer and, while state stays 2, posts
 * the next task one interval ahead. Stop and reset requests travel as messages to the same thread,
 * and resetState cancels queued messages and token-tagged tasks before setting state 1.
 */
package app.sensors;

import app.sensing.SensorBase;
import app.sensing.WifiData;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.lang.ref.WeakReference;

public final class WifiCellIdSensor extends SensorBase
{
    // delay between two cell-id measurements
    public final long intervalMs = 1100;

    // wifi manager
    public WifiManager wifiManager = null;

    // wifi measurer
    public final WifiData measurer;

    // message handler running on the sensor thread
    public static CellIdHandler handler;

    public WifiCellIdSensor(ContextWrapper context, ISensorObserver observer)
    {
        tag = "[WifiCellId]";
        this.observer = observer;
        thread = new Thread(this);
        thread.setName("WIFI_CELL_ID_Thread");
        // The thread is running before context and state are assigned below, so run() can install
        // the handler concurrently with the rest of this constructor.
        thread.start();

        /*  Make sure the sensor is stopped. */
        state = 0;
        // State 1 marks a sensor that has a context and can be started; -1 marks one built without
        // a context.
        if (context != null)
        {
            this.context = context;
            state = 1;
        }
        else
        {
            state = -1;
        }

        wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The measurer is built in a local and assigned once because the field is final; it is
        // cleared so the first delivery holds only data gathered after construction.
        WifiData tmpWifiCellIdMeasurer = new WifiData();
        tmpWifiCellIdMeasurer.clear();

        measurer = tmpWifiCellIdMeasurer;
    }

    /**
     * The handler thread calls this for MSG_LAUNCH_SCAN while already holding the measurer lock;
     * Java monitors are reentrant, so the nested synchronized block does not block. Nothing is
     * delivered or rescheduled unless state is 2.
     */
    public static void measureAndReschedule(WifiCellIdSensor sensor)
    {
        synchronized (sensor.measurer)
        {
            if (sensor.state == 2)
            {
                if (sensor.observer != null)
                {
                    Log.restricted(sensor.tag, "*************** wifiCellIdMeas");

                    // The observer gets the serialized measurer, and the clear that follows means
                    // each delivery carries only data collected since the previous one.
                    sensor.observer.notifyOfNewData(TSENSORTYPE.CELLID, sensor.measurer.serialize());
                }

                sensor.measurer.clear();
                // State is read again before rescheduling, so a stop that set another state does
                // not leave a new task queued. With uptime 50,000 ms the next task is due at
                // 51,100 ms.
                if (sensor.state == 2)
                {
                    handler.postAtTime(new WifiScanTask(sensor), sensor, SystemClock.uptimeMillis() + sensor.intervalMs);
                }
            }
        }
    }

    @Override
    public final void reset()
    {
        super.reset();

        Log.alwaysWarn(WifiCellIdSensor.class.getName(), "Reset Wifi Cell-d sensors from native .....");

        /*
         * Send MSG_RESET to restart the periodic measurement
         */
        if (

            handler != null)
        {
            // Removing any queued MSG_RESET before sending keeps at most one reset waiting in the
            // queue.
            handler.removeMessages(CellIdHandler.MSG_RESET);
            handler.sendEmptyMessage(CellIdHandler.MSG_RESET);
        }

    }

    @Override
    public final void setConfigParam(SensorConfigParam config)
    {
    }

    @Override
    public final void run()
    {
        // Looper.prepare must come before the CellIdHandler is created, so that the handler binds
        // to this thread's queue rather than to another thread.
        Looper.prepare();

        /*  Allocate the handler. */
        looper = Looper.myLooper();

        Log.restricted(WifiCellIdSensor.class.getName(), "Wifi Cell-id Looper.prepare() ");
        CellIdHandler cellIdHandler = new CellIdHandler();
        // The weak reference keeps the static handler from holding the sensor reachable. Once the
        // sensor is collected, every message is ignored.
        cellIdHandler.owner = new WeakReference<>(this);
        // The handler is static and shared, so a second instance replaces it. Until this line
        // runs, startSensor and the stop requests do nothing.
        handler = cellIdHandler;

        phase = -1;

        // Looper.loop blocks and dispatches messages on this thread until the looper quits.
        Looper.loop();
    }

    @Override
    public final void start()
    {
        super.start();

        Log.alwaysWarn(WifiCellIdSensor.class.getName(), "Starting Wifi Cell-Id sensors from native .....");

        // start and stop differ only in the value passed to changeState: 0 here, 1 in stop.
        changeState(0);
    }

    @Override
    public final void stop()
    {
        super.stop();

        Log.alwaysWarn(WifiCellIdSensor.class.getName(), "Stoping Wifi cell-id sensors from native .....");

        changeState(1);
    }

    @Override
    public final void pause()
    {
    }

    @Override
    public final void resume()
    {
    }

    @Override
    public final boolean isActive()
    {
        // This reports only whether wifi is enabled, independently of the sensor's own state.
        return wifiManager.isWifiEnabled();
    }

    @Override
    public final boolean isRunning()
    {
        return state == 2;
    }

    @Override
    public final boolean startSensor()
    {
        boolean ret = false;
        // The method returns false only while run() has not yet installed the handler. True means
        // MSG_START was queued, not that scanning has begun.
        if (handler != null)
        {
            ret = true;

            handler.sendEmptyMessage(CellIdHandler.MSG_START);
        }

        return ret;
    }

    public final void stopSensorInternal()
    {
        // This is reached on the handler thread through MSG_REQ_STOP and runs the base class's
        // stop request there.
        super.requestStopSensor();
    }

    @Override
    public final void requestStopSensor()
    {
        /*  Let the sensor thread perform the stop request. */
        if (handler != null)
        {
            // The hasMessages check folds repeated stop requests into a single queued
            // MSG_REQ_STOP.
            if (!handler.hasMessages(CellIdHandler.MSG_REQ_STOP))
            {
                handler.sendEmptyMessage(CellIdHandler.MSG_REQ_STOP);
            }
        }
    }

    @Override
    public final void stopSensor()
    {
        if (handler != null)
        {
            if (!handler.hasMessages(CellIdHandler.MSG_STOP))
            {
                handler.sendEmptyMessage(CellIdHandler.MSG_STOP);
            }
        }

        // This waits at most 10 × 20 ms = 200 ms for state to leave 2 or 3, and stops waiting
        // early if interrupted. On return the sensor may therefore still be running.
        for (int cnt = 0; cnt < 10; cnt++)
        {
            try
            {
                if (state == 2 || state == 3)
                {
                    Thread.sleep(20);
                }
                else
                {
                    break;
                }
            }
            catch (InterruptedException e)
            {
                break;
            }
        }
    }

    @Override
    public final void finalize()
    {
        state = 0;
        context = null;
        wifiManager = null;
    }

    /**
     * Message codes for the sensor thread. Codes 3 and 4 have no named constant; handleMessage
     * ignores them and resetState removes them.
     */
    public static final class CellIdHandler extends Handler
    {
        private static final int MSG_LAUNCH_SCAN = 1;

        private static final int MSG_START = 2;

        private static final int MSG_STOP = 5;

        private static final int MSG_RESET = 6;

        private static final int MSG_REQ_STOP = 7;

        public WeakReference owner;

        public CellIdHandler()
        {
        }

        @Override
        public final void handleMessage(Message msg)
        {
            if (msg != null)
            {
                // The owner is a raw WeakReference, so it is cast here. A null result means the
                // sensor was collected, and the message is dropped.
                WifiCellIdSensor sensor = (WifiCellIdSensor) owner.get();
                if (sensor != null)
                {
                    switch (msg.what)
                    {
                        case MSG_START:
                        {
                            // A MSG_START that arrives while running is ignored, so the periodic
                            // schedule is never doubled.
                            if (sensor.state == 2)
                            {
                                // don't do anything if we are already
                                // running
                                break;
                            }

                            sensor.state = 1;

                            // Removing every callback tagged with this sensor first ensures that
                            // only one chain of WifiScanTask posts exists.
                            handler.removeCallbacksAndMessages(sensor);
                            handler.postAtTime(new WifiScanTask(sensor), sensor, SystemClock.uptimeMillis() + sensor.intervalMs);

                            sensor.state = 2;

                            sensor.phase = 0;
                            break;

                        }

                        case MSG_LAUNCH_SCAN:
                        {
                            synchronized (sensor.measurer)
                            {
                                measureAndReschedule(sensor);
                            }
                            break;
                        }

                        // these messages need no handling here
                        case 3:
                        // Codes 3 and 4 are accepted without action, so they do not fall through
                        // to the unexpected-message error.
                        case 4:
                            break;

                        case MSG_REQ_STOP:
                        {
                            sensor.stopSensorInternal();
                            break;
                        }

                        case MSG_STOP:
                        {

                            sensor.resetState();
                            break;
                        }

                        case MSG_RESET:
                        {
                            Log.restricted(WifiCellIdSensor.class.getName(), "reset lvl1");

                            // A reset applies only while running; in any other state it does
                            // nothing.
                            if (sensor.state != 2)
                            {
                                break;
                            }

                            // resetState leaves state at 1, so the check below passes, a new scan
                            // task is posted one interval ahead, and state 2 with phase 0 is
                            // restored.
                            sensor.resetState();

                            if (sensor.state != 2)
                            {
                                sensor.state = 1;

                                handler.postAtTime(new WifiScanTask(sensor), sensor, SystemClock.uptimeMillis() + sensor.intervalMs);

                                sensor.state = 2;

                                sensor.phase = 0;
                            }
                            break;
                        }

                        default:
                            // Any code not listed above, such as an unknown what value, is logged
                            // as an error and otherwise ignored.
                            Log.alwaysError(CellIdHandler.class.getName(), "Unexpected message!");
                            break;
                    }

                }
            }
        }
    }

    /**
     * Drops all queued handler messages except MSG_START and MSG_REQ_STOP, then marks the sensor
     * stopped (state 1). Pending scan tasks, posted with this sensor as token, are removed too.
     */
    public final void resetState()
    {
        // The handler is static, so these removals affect the queue shared by every instance.
        // Phase and state are still set below when no handler exists yet.
        if (handler != null)
        {
            handler.removeMessages(CellIdHandler.MSG_LAUNCH_SCAN);
            handler.removeMessages(4);
            handler.removeMessages(3);
            handler.removeMessages(CellIdHandler.MSG_RESET);
            handler.removeMessages(CellIdHandler.MSG_STOP);
            handler.removeCallbacksAndMessages(this);
        }

        phase = 1;
        state = 1;
    }

}
