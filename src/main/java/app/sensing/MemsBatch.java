package app.sensing;

import java.util.Vector;

/** The MEMS samples collected between two deliveries, and which sensor kinds delivered any. */
public final class MemsBatch {
    public final Vector<SensorSample> samples = new Vector<>();
    public boolean hasAccelerometer;
    public boolean hasGravity;
    public boolean hasMagneticField;
    public boolean hasGyroscope;
    public boolean hasRotationVector;
}
