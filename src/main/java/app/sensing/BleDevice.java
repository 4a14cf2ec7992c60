/*
 * Plain holder of decoded BLE scan values in public mutable fields, with no behavior.
 */
package app.sensing;

/** Decoded BLE scanning data */
public final class BleDevice {
    public long address;
    public String name;
    public String shortName;
    public int rssi;

    public int txPower;

    public boolean connectable;

    public int mode;

    public int flags;
}
