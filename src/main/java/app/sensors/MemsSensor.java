/*
 * Gathers motion sensor events into time-stamped samples and, roughly once per second of sensor
 * time, sends the collected batch to the observer as a binary TSENSORTYPE.MEMS record. startSensor
 * allocates a fresh sample, batch and scratch arrays and registers the listener for the
 * accelerometer, gravity, linear acceleration, rotation vector and, depending on the mode,
 * gyroscope. onSensorChanged updates the running sample in place, pushes a copy into the batch
 * whenever an event with a new timestamp arrives, then encodes and replaces the batch once the
 * send interval has passed. stopSensor unregisters; status 1 means stopped and 2 started, and only
 * those transitions are accepted.
 */
package app.sensors;

import app.sensing.MemsBatch;
import app.sensing.SensorBase;
import app.sensing.SensorSample;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A sensors listener class controlling the SensorManager
 * instance for all MEMS-based sensors
 */
public final class MemsSensor extends SensorBase implements SensorEventListener {

    /**
     * Looked up in the constructor and again in startSensor, which uses the value it fetches
     * itself.
     */
    public android.hardware.SensorManager sensorManager;
    /**
     * Every sensor the device reports; startSensor registers only the types it selects.
     */
    public java.util.List sensors;
    /**
     * Event time in nanoseconds of the first event after start; together with baseWallClock it
     * maps event times to wall-clock milliseconds.
     */
    public long baseTimestamp;
    public long baseWallClock;
    public boolean needBaseTime;
    /**
     * The batch being filled; it is replaced after each send period while started.
     */
    public MemsBatch memsBatch;
    /**
     * The running sample; each event overwrites only the fields of its own type, and a copy of it
     * goes into the batch when a newer event arrives.
     */
    public SensorSample memsData;
    /**
     * Event time in nanoseconds of the last send check that passed.
     */
    public long lastSendTimestamp;
    public float[] rotationMatrix;
    public float[] remappedMatrix;
    public float[] orientationAngles;
    public float[] rotatedValues;
    public float[] originalValues;
    /**
     * A Surface rotation constant (0 to 3), read on every event while started.
     */
    public int displayRotation;
    /**
     * Event time in nanoseconds that opened the current sample; 0 means no sample is open, so the
     * first event pushes nothing.
     */
    public long lastBatchTimestamp;

    /**
     * Whether the gyroscope is registered; it is enabled once the sensor mode is 1.
     */
    public boolean gyroEnabled = false;
    /** 1 asks for the gyroscope too. */
    public int sensorMode;

    /**
     * Status starts at 1 so the first startSensor is accepted.
     */
    public MemsSensor(ContextWrapper context, ISensorObserver observer) {
        this.tag = "[Mems]";
        this.observer = observer;
        this.context = context;
        this.status = 1;
        // A null context leaves the manager null here; startSensor fetches it from the context
        // again.
        this.sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.thread = new Thread(this);
        thread.setName("MEMS_Thread");
        // The thread only runs a looper; registration below passes no handler to the framework.
        thread.start();
    }

    @Override
    public boolean startSensor() {

        // The sensor can only be started from the stopped state
        if (status != 1) {
            Log.alwaysWarn(MemsSensor.class.getName(),
                    "Cannot start MEMS sensor: previous state = " + status);
            return false;
        }

        // New objects on each start; onSensorChanged collects nothing while these are null, that
        // is, before the first start.
        this.memsData = new SensorSample();
        this.memsBatch = new MemsBatch();
        rotatedValues = new float[3];
        originalValues = new float[3];
        orientationAngles = new float[3];
        rotationMatrix = new float[9];
        remappedMatrix = new float[9];
        // Reset so the first event after start neither pushes a stale sample nor compares against
        // the previous run's send time.
        lastBatchTimestamp = 0;
        lastSendTimestamp = 0;

        // Register the sensors with the framework, see unregistration in stopSensor()
        sensorManager = (android.hardware.SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensors = sensorManager
                .getSensorList(android.hardware.Sensor.TYPE_ALL);

        // Makes the first event after this start establish a new time base.
        needBaseTime = true;

        // Every sensor of a selected type is registered, so a device listing two accelerometers
        // delivers both into the same sample.
        for (android.hardware.Sensor sensor : (java.util.List<android.hardware.Sensor>) sensors) {
            switch (sensor.getType()) {
                case android.hardware.Sensor.TYPE_ACCELEROMETER:
                case android.hardware.Sensor.TYPE_GRAVITY:
                case android.hardware.Sensor.TYPE_LINEAR_ACCELERATION:
                case android.hardware.Sensor.TYPE_ROTATION_VECTOR:
                    this.registerSensor(sensor);
                    break;

                // The gyroscope is only registered when the sensor mode asks for it
                case android.hardware.Sensor.TYPE_GYROSCOPE:
                    // gyroEnabled is never cleared in this class, so after one start in mode 1
                    // later starts register the gyroscope in any mode.
                    if (sensorMode == 1) {
                        gyroEnabled = true;
                    }
                    if (gyroEnabled) {
                        this.registerSensor(sensor);
                    }
                    break;

                // The magnetic field sensor is not registered
                case android.hardware.Sensor.TYPE_MAGNETIC_FIELD:
                default:
                    break;
            }
        }

        // The state is set after registration; events that arrive before this line update the time
        // base and sample boundaries but not the sample values.
        status = 2;
        idle = 0;

        return true;
    }

    @Override
    public void stopSensor() {

        // The sensor can only be stopped from the started state
        if (status != 2) {
            Log.restricted(MemsSensor.class.getName(),
                    "Cannot stop MEMS sensor: previous state = " + status);
            return;
        }

        // Takes the same lock as the collection step of onSensorChanged, so unregistering does not
        // interleave with a sample update.
        synchronized (this) {
            if (sensorManager != null) {
                // Removes this listener from every sensor it was registered for; the partly filled
                // batch is not sent.
                sensorManager.unregisterListener(this);
            }
        }

        status = 1;
        idle = 1;
    }

    @Override
    public void finalize() {
    }

    @Override
    public boolean isActive() {
        // True whenever the sensor service exists, whether or not the sensor is started.
        if (((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)) == null) {
            return false;
        }
        return true;

    }

    @Override
    public boolean isRunning() {
        return status == 2;
    }

    public void registerSensor(android.hardware.Sensor sensor) {

        Log.restricted(MemsSensor.class.getName(), "registerSensor: " + (sensor == null ? "null" : sensor.getName() ));

        if (sensor != null) {
            // SENSOR_DELAY_GAME is the framework's game-rate delivery setting; all registrations
            // use the same rate.
            sensorManager.registerListener(MemsSensor.this, sensor,
                    android.hardware.SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        // we don't have any policy for accuracy level here
    }

    @Override
    public void onSensorChanged(android.hardware.SensorEvent event) {

        if (event == null) {
            return;
        }

        // The first event after start sets the time base
        if (this.needBaseTime) {
            // The time base is taken before the lock; e.g. base 2,000,000,000 ns at wall clock
            // 5000 ms.
            this.lastSendTimestamp = this.baseTimestamp = event.timestamp;
            this.baseWallClock = System.currentTimeMillis();
            this.needBaseTime = false;
        }

        synchronized (this) {

            // Nothing is collected before the sensor has been started
            if ((memsData instanceof SensorSample)
                    && (memsBatch instanceof MemsBatch)) {

                long lastTimestamp = event.timestamp;
                // Events whose timestamps differ by at most 1 ns, or go backwards, merge into the
                // same sample; e.g. events at 1000, 1000 and 21,000,000 ns open one sample and
                // close it on the third.
                if (lastTimestamp - lastBatchTimestamp > 1) {
                    // A newer event closes the current sample and adds a copy of it to the batch
                    if (lastBatchTimestamp > 0) {
                        // The copy keeps all fields; only the gyroscope is zeroed afterwards, so
                        // other values carry over until their sensor reports again.
                        SensorSample newItem = new SensorSample(memsData);
                        memsBatch.samples.add(newItem);
                        // after cloning memsData, zero out the gyroscope values
                        memsData.gyroscope[0] = 0.0f;
                        memsData.gyroscope[1] = 0.0f;
                        memsData.gyroscope[2] = 0.0f;
                    }
                    lastBatchTimestamp = event.timestamp;

                }

                // Converts event nanoseconds to wall-clock ms; with the base above, an event at
                // 2,500,000,000 ns gives 5000 + 500 = 5500.
                memsData.timestamp = baseWallClock + (event.timestamp - baseTimestamp)/1000000L;

                // We cannot update the sample if stopped
                if (status == 2) {


                // The display rotation is fetched on every event so the remapping follows screen
                // turns.
                displayRotation = ((WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                        .getRotation();

                // The values are cloned and adjusted for the screen orientation
                // before normalization
                rotatedValues = event.values.clone();
                // The unrotated copy is what the magnetic-field branch passes to
                // getRotationMatrix.
                originalValues = rotatedValues.clone();

                // Only x and y are remapped and z is kept; e.g. ROTATION_90 turns (1, 2) into (-2,
                // 1), and ROTATION_0 leaves the values unchanged.
                switch (displayRotation) {
                    case Surface.ROTATION_270:
                        rotatedValues[0] = event.values[1];
                        rotatedValues[1] = -event.values[0];
                        break;
                    case Surface.ROTATION_90:
                        rotatedValues[0] = -event.values[1];
                        rotatedValues[1] = event.values[0];
                        break;
                    case Surface.ROTATION_180:
                        rotatedValues[0] = -event.values[0];
                        rotatedValues[1] = -event.values[1];
                        break;
                }

                // Acceleration values are expressed in negated units of g
                if ((event.sensor.getType() == android.hardware.Sensor.TYPE_ACCELEROMETER)
                        || (event.sensor.getType() == android.hardware.Sensor.TYPE_GRAVITY)
                        || (event.sensor.getType() == android.hardware.Sensor.TYPE_LINEAR_ACCELERATION)) {
                    // Divides by GRAVITY_EARTH and negates, e.g. a z reading of 9.80665 becomes
                    // -1.0.
                    for (int i = 0; i < 3; i++)
                        rotatedValues[i] = -rotatedValues[i] / android.hardware.SensorManager.GRAVITY_EARTH;
                }

                switch (event.sensor.getType()) {

                    case android.hardware.Sensor.TYPE_ACCELEROMETER:

                        // An accelerometer event also fills gravity and linear acceleration, which
                        // keep that value until their own sensors report.
                        memsData.accelerometer = rotatedValues.clone();
                        memsBatch.hasAccelerometer = true;

                        memsData.gravity = rotatedValues.clone();
                        memsBatch.hasGravity = true;

                        memsData.linearAcceleration = rotatedValues.clone();

                        break;

                    case android.hardware.Sensor.TYPE_MAGNETIC_FIELD:

                        memsData.magneticField = rotatedValues.clone();
                        memsBatch.hasMagneticField = true;

                        memsData.magneticAccuracy = event.accuracy;

                        // The rotation matrix filled here is turned into azimuth, pitch and roll
                        // by getOrientation below.
                        SensorManager.getRotationMatrix(rotationMatrix, remappedMatrix,
                                originalValues, event.values);

                        // The heading is the azimuth in degrees plus 90 per rotation step and is
                        // not wrapped; e.g. 0.5 rad under ROTATION_90 gives about 28.6 + 90 =
                        // 118.6.
                        SensorManager.getOrientation(rotationMatrix,
                                orientationAngles); // orientation contains: azimuth,
                        // pitch and roll
                        memsData.magneticHeading = (float) Math.toDegrees(orientationAngles[0]) //
                                + (displayRotation * 90); // azimuth

                        break;

                    case android.hardware.Sensor.TYPE_GYROSCOPE:
                        // Zeroed again each time the sample is pushed, so a sample with no
                        // gyroscope event carries zeros.
                        memsData.gyroscope = rotatedValues.clone();
                        memsBatch.hasGyroscope = true;
                        break;

                    case android.hardware.Sensor.TYPE_GRAVITY:
                        memsData.gravity = rotatedValues.clone();
                        memsBatch.hasGravity = true;
                        // A gravity event also overwrites linear acceleration until a
                        // linear-acceleration event replaces it.
                        memsData.linearAcceleration = rotatedValues.clone();
                        break;

                    case android.hardware.Sensor.TYPE_LINEAR_ACCELERATION:
                        memsData.linearAcceleration = rotatedValues.clone();
                        break;

                    case android.hardware.Sensor.TYPE_ROTATION_VECTOR:

                        memsData.orientation = rotatedValues.clone();
                        memsBatch.hasRotationVector = true;

                        // The matrix is built from the raw event values, not the remapped copy;
                        // the screen rotation enters only through the added 90-degree steps.
                        SensorManager.getRotationMatrixFromVector(rotationMatrix,
                                event.values);
                        SensorManager.getOrientation(rotationMatrix,
                                orientationAngles); // orientation contains: azimuth,
                        // pitch and roll
                        memsData.rotationHeading = (float) Math.toDegrees(orientationAngles[0]) //
                                + (displayRotation * 90); // azimuth

                        break;

                    default:
                        break;
                }
            }
            }
        }

        // Calculate time since last transmission and send it if it is long enough
        if (event.timestamp - lastSendTimestamp > 1.0 * Math.pow(10.0, 9.0)) {


            // Sends happen once more than 1e9 ns (1 s) of sensor time has passed; the mark
            // advances even when stopped or without an observer.
            lastSendTimestamp = event.timestamp;

            // While started, the batch is replaced after this check whether or not an observer
            // received it; the open sample in memsData stays and goes into the next batch.
            if (status == 2) {

                if (observer != null) {

                    Log.restricted(tag, "*************** memsMeas : " + ((memsBatch.samples == null) ? 0 : memsBatch.samples.size()));

                    ISensorObserver listener = observer;
                    MemsBatch batch = memsBatch;
                    Vector samples = batch.samples;
                    // 3 header bytes and 80 bytes per sample
                    int expectedSize = (samples == null ? 0 : samples.size() * 80) + 3;
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream(expectedSize);
                    DataOutputStream out = new DataOutputStream(byteStream);
                    // One bit per sensor kind that delivered nothing in this batch
                    byte missingSensors = (byte) ((!batch.hasMagneticField ? 1 : 0)
                            + ((!batch.hasGravity ? 1 : 0) << 1)
                            + ((!batch.hasAccelerometer ? 1 : 0) << 2)
                            + ((!batch.hasRotationVector ? 1 : 0) << 3)
                            + ((!batch.hasGyroscope ? 1 : 0) << 4));
                    byte[] encoded = null;
                    try {
                        // Bits set for missing kinds: 1 magnetic field, 2 gravity, 4
                        // accelerometer, 8 rotation vector, 16 gyroscope; e.g. missing magnetic
                        // field and gyroscope gives 17.
                        out.writeByte(missingSensors);
                        // writeShort keeps only the low 16 bits of the count.
                        out.writeShort(batch.samples == null ? 0 : batch.samples.size());
                        for (SensorSample sample : (Vector<SensorSample>) samples) {
                            // DataOutputStream writes big-endian: the wall-clock ms timestamp
                            // first, then the fixed-point values.
                            out.writeLong(sample.timestamp);
                            // Values are scaled by 1e7 before the int cast, e.g. -0.5 g becomes
                            // -5,000,000; the double-to-int cast saturates beyond about ±214.75.
                            out.writeInt((int) (sample.accelerometer[0] * 1E07));
                            out.writeInt((int) (sample.accelerometer[1] * 1E07));
                            out.writeInt((int) (sample.accelerometer[2] * 1E07));
                            out.writeInt((int) (sample.orientation[0] * 1E07));
                            out.writeInt((int) (sample.orientation[1] * 1E07));
                            out.writeInt((int) (sample.orientation[2] * 1E07));
                            out.writeInt((int) (sample.gravity[0] * 1E07));
                            out.writeInt((int) (sample.gravity[1] * 1E07));
                            out.writeInt((int) (sample.gravity[2] * 1E07));
                            out.writeInt((int) (sample.linearAcceleration[0] * 1E07));
                            out.writeInt((int) (sample.linearAcceleration[1] * 1E07));
                            out.writeInt((int) (sample.linearAcceleration[2] * 1E07));
                            out.writeInt((int) (sample.gyroscope[0] * 1E07));
                            out.writeInt((int) (sample.gyroscope[1] * 1E07));
                            out.writeInt((int) (sample.gyroscope[2] * 1E07));
                            // Scaled by 100 and narrowed to 16 bits, which wraps, e.g. a heading
                            // of 359.5 gives 35950, stored as -29586.
                            out.writeShort((short) (int) (sample.magneticField[0] * 100.0));
                            out.writeShort((short) (int) (sample.magneticField[1] * 100.0));
                            out.writeShort((short) (int) (sample.magneticField[2] * 100.0));
                            out.writeShort((short) (int) (sample.rotationHeading * 100.0));
                            out.writeShort((short) (int) (sample.magneticHeading * 100.0));
                            out.writeShort((short) (int) (sample.magneticAccuracy * 100.0));
                        }
                        // A size mismatch is only logged; the bytes are still sent.
                        if (out.size() != expectedSize) {
                            Log.alwaysWarn(MemsBatch.class.getName(),
                                    " We only send " + out.size() + "/" + expectedSize + " bytes, something's wrong!");
                        }
                        out.flush();
                        out.close();
                        encoded = byteStream.toByteArray();
                    } catch (IOException e) {
                        // encoded stays null
                    }
                    // On an IOException the observer receives null for this batch.
                    listener.notifyOfNewData(TSENSORTYPE.MEMS, encoded);

                    // Diagnose delivery failures
                    synchronized (measurements) {
                        // Same interval diagnostics as the location sensor, but the limit is read
                        // from sampleLimit on every check.
                        long now = System.currentTimeMillis();
                        long previous = lastTime;
                        if (previous == 0L) {
                            lastTime = now;
                        } else {
                            measurements.add(Integer.valueOf((int) (now - previous)));
                        }
                        // A gap above 30000 ms is reported before the count check, e.g. previous
                        // 1000 and now 40000 logs "since 39000ms".
                        if (lastTime != 0L && now > lastTime + 30000L) {
                            logStatusSummary("delivery completed nothing since " + (now - lastTime) + "ms");
                        } else if (measurements.size() > sampleLimit) {
                            logStatusSummary("More than " + sampleLimit + " MemsInfo delivery completed");
                        }
                        lastTime = now;
                    }
                }

                // Start a new batch
                this.memsBatch = new MemsBatch();
            }
        }
    }

    @Override
    public void pause() {
        // nothing to do here
    }

    @Override
    public void reset() {
        super.reset();
        // A started sensor is stopped and started again
        if (status == 2 && (idle == 0)) {
            changeState(1);
            changeState(0);
        }

    }

    @Override
    public void resume() {
        // nothing to do here
    }

    /**
     * Runs the looper of this sensor's thread.
     */
    @Override
    public void run() {
        Looper.prepare();

        looper = Looper.myLooper();

        // No messages are posted to this looper here; idle is set so the sensor reads as not
        // running until started.
        idle = 1;
        Looper.loop();
    }

    @Override
    public void start() {
        super.start();
        Log.alwaysWarn(MemsSensor.class.getName(), "Starting Mems sensors from native .....");
        // changeState(0) is the start path, also used by reset().
        changeState(0);
    }

    @Override
    public void stop() {
        super.stop();
        Log.alwaysWarn(MemsSensor.class.getName(), "Stoping Mems sensors from native .....");
        changeState(1);
    }

    @Override
    public void setPowerMode(TSENSORPOWERMODE powerMode) {
        // nothing to do here
    }

    @Override
    public void setConfigParam(SensorConfigParam configParam) {
        // nothing to do here
    }
}
