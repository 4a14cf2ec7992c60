/*
 * Registers the device's calibrated and uncalibrated magnetic-field sensors with a MemsSensor,
 * which serves as their SensorEventListener, and unregisters them from that MemsSensor's own
 * SensorManager on stop. The constructor looks up both sensors and starts a looper thread that
 * only sets status to 1; start, stop and reset pass through SensorBase.changeState.
 */
package app.sensors;

import app.sensing.SensorBase;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.SensorManager;
import android.hardware.Sensor;
import android.os.Looper;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.ISensorProxy;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;

public final class MagnetoSensor extends SensorBase {
    public MemsSensor listener;
    public Sensor magnetometer;
    public Sensor uncalibratedMagnetometer;

    /**
     * The magnetometers are registered through the MEMS sensor's listener, so without a MEMS
     * sensor nothing is registered.
     */
    public MagnetoSensor(ContextWrapper context, ISensorObserver observer, ISensorProxy memsSensor) {
        this.tag = "[MemsMagneto]";
        this.observer = observer;
        this.context = context;
        // The cast requires memsSensor to be a MemsSensor or null; any other ISensorProxy throws
        // ClassCastException here.
        this.listener = (MemsSensor) memsSensor;
        SensorManager sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // getDefaultSensor returns null when the device lacks that sensor, and the start and
            // stop checks then skip that field.
            this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            this.uncalibratedMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
        }
        this.thread = new Thread(this);
        thread.setName("MEMS_Magneto_Thread");
        thread.start();
    }

    @Override
    public final boolean startSensor() {
        MemsSensor memsSensor = this.listener;
        // State 2 is set only when the calibrated magnetometer is registered; the uncalibrated one
        // alone sets status 0 but leaves isRunning false, and the method returns true in every
        // case.
        if (memsSensor != null && this.magnetometer != null) {
            memsSensor.registerSensor(this.magnetometer);
            this.state = 2;
            this.status = 0;
        }
        if (memsSensor != null && this.uncalibratedMagnetometer != null) {
            memsSensor.registerSensor(this.uncalibratedMagnetometer);
            this.status = 0;
        }
        return true;
    }

    @Override
    public final void finalize() {
        stopSensor();
    }

    @Override
    public final void stopSensor() {
        MemsSensor memsSensor = this.listener;
        if (!(memsSensor == null || this.magnetometer == null)) {
            // Unregistering per sensor leaves any other sensors registered with the same
            // MemsSensor listener active.
            memsSensor.sensorManager.unregisterListener(memsSensor, this.magnetometer);
        }
        if (memsSensor != null && this.uncalibratedMagnetometer != null) {
            // The listener is checked for null, like the check above it.
            memsSensor.sensorManager.unregisterListener(memsSensor, uncalibratedMagnetometer);
        }
        // State and status are reset even when nothing was registered.
        this.state = 1;
        this.status = 1;
    }

    @Override
    public final boolean isActive() {
        return this.context.getSystemService(Context.SENSOR_SERVICE) != null;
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
        // Only a running sensor with status 0 is restarted; a stopped one stays stopped after
        // reset.
        if (this.state == 2 && this.status == 0) {
            changeState(1);
            changeState(0);
        }
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void run() {
        Looper.prepare();
        this.looper = Looper.myLooper();
        this.status = 1;
        Looper.loop();
    }

    @Override
    public final void setConfigParam(SensorConfigParam sensorConfigParam) {
    }

    @Override
    public final void setPowerMode(TSENSORPOWERMODE tsensorpowermode) {
    }

    @Override
    public final void start() {
        super.start();
        Log.alwaysWarn(MagnetoSensor.class.getName(), "Starting Mems Magneto sensors from native .....");
        changeState(0);
    }

    @Override
    public final void stop() {
        super.stop();
        Log.alwaysWarn(MagnetoSensor.class.getName(), "Stoping Mems Magneto sensors from native .....");
        changeState(1);
    }
}
