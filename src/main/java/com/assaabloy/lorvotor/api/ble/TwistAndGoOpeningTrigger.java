package com.assaabloy.lorvotor.api.ble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/**
 * Twist and go: a quick turn of the wrist (the phone turning about its long axis faster than
 * {@link #TWIST_RATE} rad/s) opens the closest reader with a motion opening. After a twist, further twists are
 * ignored for {@link #TWIST_LOCKOUT_MILLIS}. The gyroscope is listened to between start and stop.
 */
public abstract class TwistAndGoOpeningTrigger extends ManualOpeningTrigger implements SensorEventListener {
    public static final float TWIST_RATE = 5.0f;
    public static final long TWIST_LOCKOUT_MILLIS = 1500L;

    private final SensorManager sensorManager;
    private long lastTwistMillis = Long.MIN_VALUE;

    protected TwistAndGoOpeningTrigger(Context context) {
        sensorManager = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
    }

    @Override
    public void onStart() {
        Sensor gyroscope = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;
        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onStop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onRotation(event.values[1], event.timestamp / 1_000_000L);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * One gyroscope reading: the rate (rad/s) about the phone's long axis at the given time (ms). Returns true
     * when it counts as a twist and an opening was started.
     */
    public boolean onRotation(float rate, long timeMillis) {
        if (Math.abs(rate) < TWIST_RATE) {
            return false;
        }
        if (lastTwistMillis != Long.MIN_VALUE && timeMillis - lastTwistMillis < TWIST_LOCKOUT_MILLIS) {
            return false;
        }
        lastTwistMillis = timeMillis;
        return openClosestReader(OpeningType.MOTION);
    }
}
