/*
 * Wraps the platform significant-motion trigger sensor. The constructor looks up the default
 * sensor, records whether it exists and creates the MotionTriggerListener. startSensor requests
 * the trigger and stopSensor cancels it. The listener re-requests the trigger after each firing,
 * so it keeps firing until stopSensor. hostSensor must be set before the first trigger, because
 * the listener uses it to restart the motion timeout. isActive and isRunning are fixed at false.
 */
package app.sensors;

import app.sensing.SensorBase;
import app.sensors.host.NaoSensorProxyFactory;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.telmeno.helpers.Log;

public final class SignificantMotionSensor extends SensorBase {
    public final Sensor significantMotionSensor;
    public boolean supported = false;
    public final SensorManager sensorManager;
    public final MotionTriggerListener triggerListener;
    public NaoSensorProxyFactory hostSensor;
    public long triggerTimestamp = 0;
    public long triggerWallClock = 0;

    public SignificantMotionSensor(ContextWrapper _context) {
        tag = "[SignificantMotion]";
        // With a null argument, the context already held by the base class is used for the service
        // lookup.
        if (_context != null) {
            context = _context;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        significantMotionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION);
        // Without a significant-motion sensor, start and stop only log a warning.
        supported = significantMotionSensor != null;
        triggerListener = new MotionTriggerListener(this);
    }

    @Override
    public boolean startSensor() {
        if (supported) {
            Sensor sensor = significantMotionSensor;
            sensorManager.requestTriggerSensor(triggerListener, sensor);
        } else {
            Log.alwaysWarn(tag, "Device not support SignificantMotion");
        }
        // Returns true even when the device lacks the sensor.
        return true;
    }

    @Override
    public void stopSensor() {
        if (supported) {
            Sensor sensor = significantMotionSensor;
            sensorManager.cancelTriggerSensor(triggerListener, sensor);
        } else {
            Log.alwaysWarn(tag, "Device not support SignificantMotion");
        }
    }

    @Override
    public boolean isActive() {
        // Fixed at false whether or not the trigger is requested; the same holds for isRunning.
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void run() {
    }
}
