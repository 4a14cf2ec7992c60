/*
 * Holds one timestamped snapshot of sensor readings: three-component vectors for motion, magnetic
 * field, orientation and gravity, plus scalar light, proximity, pressure, heading and magnetic
 * accuracy values.
 */
package app.sensing;

public final class SensorSample
{
	public long 	timestamp;
	public float[] 	accelerometer;
	public float[] 	gyroscope;
	public float[] 	magneticField;
	public float[] 	orientation;
	public float[] 	linearAcceleration;
	public float[] 	gravity;
	public float 	lightLevel;
	public float 	proximity;
	public float 	pressure;
	public float 	rotationHeading;
	public float 	magneticHeading;
	public float 	magneticAccuracy;

	/**
	 * Every vector starts as a zeroed three-element array, so readers can index 0 to 2 without
	 * null checks; the heading and accuracy fields start at 0 by default.
	 */
	public SensorSample()
	{
		timestamp=0;
		accelerometer = new float[3];
		gyroscope = new float[3];
		magneticField = new float[3];
		orientation = new float[3];
		linearAcceleration = new float[3];
		gravity = new float[3];
		lightLevel=0f;
		proximity=0f;
		pressure=0.0f;
	}

	/**
	 * Copies the scalars and clones each array, so later writes to one sample's vectors do not
	 * show in the other; pSample and its arrays must be non-null.
	 */
	public SensorSample(SensorSample pSample)
	{
		timestamp 			= pSample.timestamp;
		accelerometer 		= pSample.accelerometer.clone();
		gyroscope 			= pSample.gyroscope.clone();
		magneticField 		= pSample.magneticField.clone();
		orientation	 		= pSample.orientation.clone();
		linearAcceleration 	= pSample.linearAcceleration.clone();
		gravity 			= pSample.gravity.clone();
		lightLevel			= pSample.lightLevel;
		proximity			= pSample.proximity;
		pressure			= pSample.pressure;
		rotationHeading		= pSample.rotationHeading;
		magneticHeading		= pSample.magneticHeading;
		magneticAccuracy	= pSample.magneticAccuracy;
	}
}
