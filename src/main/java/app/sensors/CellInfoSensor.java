/*
 * Runs cell-info polling on a dedicated looper thread: the constructor starts the thread, whose
 * run method installs a CellInfoHandler into the static handler field, and the public control
 * calls (start, stop, reset, refresh) only post numbered messages to that handler. Message 2
 * begins a chain of CellInfoPoller runs every pollDelay ms, each filling cellData and calling
 * deliverCellInfo, which encodes the batch for the observer, records the gap since the previous
 * delivery and clears the list. State 2 marks polling as active; stopPolling sets it to 1 and
 * drops the pending poller. Until the thread has run, handler is null and control calls do
 * nothing.
 */
package app.sensors;

import app.sensing.BleDevice;
import app.sensing.CellInfoMessage;
import app.sensing.SensorBase;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CellInfoSensor extends SensorBase {
    /**
     * Shared by the poller and deliverCellInfo; its monitor serialises delivery, and its cells
     * list is emptied after each delivery rather than replaced.
     */
    public final CellInfoMessage cellData;
    public final long pollDelay = 5000;
    public TelephonyManager telephony = null;

    /**
     * Static, so every CellInfoSensor shares the handler of whichever instance's thread ran last;
     * its messages run on that thread's looper, as do the pollers it posts.
     */
    public static CellInfoHandler handler;

    public CellInfoSensor(ContextWrapper cntxt, ISensorObserver isobs) {
        this.tag = "[CellInfo]";
        this.observer = isobs;

        // Starting the thread before the fields below are set does not affect it, because run
        // touches none of them.
        this.thread = new Thread(this);
        thread.setName("CELL_INFO_ID_Thread");
        thread.start();

        state = 0;
        // -1 marks a missing context and 1 a usable one; only 2 means polling is active.
        state = cntxt == null ? -1 : 1;
        if (state == 1) {
            this.context = cntxt;
        }

        TelephonyManager manager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        this.telephony = manager;

        CellInfoMessage cellInfoMessage = new CellInfoMessage();
        ArrayList<BleDevice> arrayList = new ArrayList<>();
        cellInfoMessage.cells = arrayList;
        arrayList.clear();
        this.cellData = cellInfoMessage;
    }

    /**
     * Called from the poller on the handler thread and from message 1; synchronized is reentrant,
     * so the extra lock taken in case 1 does not block. Example: with lastTime 1000 and time 6000
     * it adds a 5000 ms interval, then stores 6000 as the new lastTime.
     */
    public static void deliverCellInfo(CellInfoSensor belHandler) {
        synchronized (belHandler.cellData) {
            if (belHandler.state == 2) {
                ISensorObserver observer = belHandler.observer;
                if (observer != null) {
                    observer.notifyOfNewData(TSENSORTYPE.CELLINFO, belHandler.cellData.encode());
                    synchronized (belHandler.measurements) {
                        long time = System.currentTimeMillis();
                        String tag = belHandler.tag;
                        Log.restricted(tag, "*************** cellInfoMeas : " + ((belHandler.cellData.cells == null
                                ? 0
                                : belHandler.cellData.cells.size())));
                        // The first delivery only stamps the time, so no interval is recorded for
                        // it and the 30000 ms check below cannot fire on that call.
                        if (belHandler.lastTime == 0) {
                            belHandler.lastTime = time;
                        } else {
                            List<Integer> intervals = belHandler.measurements;
                            long timeDelta = time - belHandler.lastTime;
                            intervals.add(Integer.valueOf((int) timeDelta));
                        }
                        // This fires when more than 30000 ms passed since the last delivery, for
                        // example at 35000 ms; otherwise it fires once the interval list grows
                        // past sampleLimit.
                        if (belHandler.lastTime != 0 && time > belHandler.lastTime + 30000) {
                            belHandler.logStatusSummary("delivery completed nothing since " + ((time - belHandler.lastTime)) + "ms");
                        } else if (belHandler.measurements.size() > belHandler.sampleLimit) {
                            belHandler.logStatusSummary("delivery completed more than " + (belHandler.sampleLimit));
                        }
                        belHandler.lastTime = time;
                    }
                }
                // Clearing here makes each batch hold only the cells from one poll; outside state
                // 2 the list is left as it is.
                if (belHandler.cellData.cells != null) {
                    belHandler.cellData.cells.clear();
                }
            }
        }
    }

    @Override
    public final void refresh() {
        CellInfoHandler handler = CellInfoSensor.handler;
        // hasMessages(7) keeps at most one refresh queued, so a burst of refresh calls collapses
        // into one.
        if (handler != null && !handler.hasMessages(7)) {
            CellInfoSensor.handler.sendEmptyMessage(7);
        }
    }

    @Override
    public final boolean startSensor() {
        CellInfoHandler handler = CellInfoSensor.handler;
        if (handler != null) {
            // True only means the message is queued, before polling has begun; false means the
            // looper thread has not yet installed the handler.
            handler.sendEmptyMessage(2);
            return true;
        }
        return false;
    }

    @Override
    public final void finalize() {
        this.state = 0;
        this.context = null;
        this.telephony = null;
    }

    @Override
    public final void stopSensor() {
        CellInfoHandler handler = CellInfoSensor.handler;
        if (handler != null && !handler.hasMessages(5)) {
            CellInfoSensor.handler.sendEmptyMessage(5);
        }

        // Give the sensor thread a short time to leave the running state
        int i = 0;
        // Waits at most 10 × 20 ms = 200 ms for the handler thread to process message 5 and leave
        // state 2 or 3, returning early once the state changes or the sleep is interrupted; it
        // never reports whether the stop finished.
        while (i < 10) {
            try {
                int currentState = this.state;
                if (currentState == 2 || currentState == 3) {
                    Thread.sleep(20);
                    i++;
                } else {
                    return;
                }
            } catch (InterruptedException ignored) {
                return;
            }
        }
    }

    @Override
    public final boolean isActive() {
        // 5 is TelephonyManager.SIM_STATE_READY
        return this.telephony.getSimState() == 5 && this.cellData != null;
    }

    @Override
    public final boolean isRunning() {
        return this.state == 2;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void reset() {
        super.reset();
        Log.alwaysWarn(this.tag, "Reset Cell Info sensors from native .....");
        CellInfoHandler handler = CellInfoSensor.handler;
        if (handler != null) {
            // Removing first leaves one reset queued however many times reset is called.
            handler.removeMessages(6);
            CellInfoSensor.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void run() {
        // The handler must be created after Looper.prepare on this thread so that it binds to this
        // looper; Looper.loop then blocks for the thread's life.
        Looper.prepare();
        this.looper = Looper.myLooper();

        Log.restricted(this.tag, "Cell Info Looper.prepare() ");

        CellInfoHandler handler = new CellInfoHandler();
        handler.sensorRef = new WeakReference<>(this);
        CellInfoSensor.handler = handler;
        this.status = -1;
        Looper.loop();
    }

    @Override
    public final void setConfigParam(SensorConfigParam sensorConfigParam) {
    }

    @Override
    public final void start() {
        super.start();
        Log.alwaysWarn(this.tag, "Starting Cell Info sensors from native .....");
        changeState(0);
    }

    @Override
    public final void stop() {
        super.stop();
        Log.alwaysWarn(this.tag, "Stoping Cell Info sensors from native .....");
        changeState(1);
    }

    public final void refreshCellInfo() {
        // Calls SensorBase.refresh directly; calling this.refresh would post message 7 again and
        // loop back through the handler.
        super.refresh();
    }

    public final void stopPolling() {
        Log.restricted(this.tag, "stopSensorImpl");

        CellInfoHandler handler = CellInfoSensor.handler;
        if (handler != null) {
            // Clears every queued command except start (2) and refresh (7), and the pending
            // poller, posted with this sensor as token.
            handler.removeMessages(1);
            CellInfoSensor.handler.removeMessages(4);
            CellInfoSensor.handler.removeMessages(3);
            CellInfoSensor.handler.removeMessages(6);
            CellInfoSensor.handler.removeMessages(5);
            CellInfoSensor.handler.removeCallbacksAndMessages(this);
        }
        // Both fields are set even when handler is null, so isRunning turns false with no change
        // to the queue.
        this.status = 1;
        this.state = 1;
    }

    public static final class CellInfoHandler extends Handler {
        public WeakReference sensorRef;

        // 1: deliver, 2: start polling, 5: stop, 6: restart, 7: refresh
        @Override
        public void handleMessage(Message message) {
            // sensorRef is weak, so once the sensor is collected every message is ignored.
            CellInfoSensor sensor = (CellInfoSensor) this.sensorRef.get();
            if (message != null && sensor != null) {
                switch (message.what) {
                    case 1:
                        synchronized (sensor.cellData) {
                            deliverCellInfo(sensor);
                        }
                        break;
                    case 2:
                        if (sensor.state != 2) {
                            sensor.state = 1;
                            // The first poll runs pollDelay (5000 ms) after start, not at once;
                            // the state check above keeps a repeated start from adding a second
                            // poll chain.
                            postAtTime(new CellInfoPoller(sensor), sensor, SystemClock.uptimeMillis() + sensor.pollDelay);
                            sensor.state = 2;
                            sensor.status = 0;
                        }
                        break;
                    case 5:
                        sensor.stopPolling();
                        break;
                    case 6:
                        Log.restricted(sensor.tag, "reset lvl1");
                        if (sensor.state == 2) {
                            sensor.stopPolling();
                            // stopPolling has just set state to 1 and removed the pending
                            // poller, so this block always runs and starts a fresh poll chain.
                            if (sensor.state != 2) {
                                sensor.state = 1;
                                postAtTime(new CellInfoPoller(sensor), sensor, SystemClock.uptimeMillis() + sensor.pollDelay);
                                sensor.state = 2;
                                sensor.status = 0;
                            }
                        }
                        break;
                    case 7:
                        sensor.refreshCellInfo();
                        break;
                }
            }
        }
    }
}
