package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * A BLE reader seen by the scanner: its address, name, what it advertises, and the signal strength it
 * was last seen with (raw, and smoothed by its signal filter when it has one).
 */
public abstract class Reader {
    /** Signal strength of a reader not seen yet. */
    public static final int NO_SIGNAL = -127;
    /** How many recent scan times are kept. */
    private static final int HISTORY_SIZE = 50;

    private final String address;
    private final String name;
    private final AdvertisementPackage advertisementPackage;
    private final SignalFilter signalFilter;
    private final ScanRssiHolder scanRssiHolder = new ScanRssiHolder();
    private Movement peripheralMovement;
    private byte[] scanResponseData;

    protected Reader(String address, String name, AdvertisementPackage advertisementPackage) {
        this(address, name, advertisementPackage, null);
    }

    protected Reader(String address, String name, AdvertisementPackage advertisementPackage,
                     SignalFilter signalFilter) {
        this.address = address;
        this.name = name;
        this.advertisementPackage = advertisementPackage;
        this.signalFilter = signalFilter;
    }

    public final String address() {
        return address;
    }

    public final String getName() {
        return name;
    }

    public final AdvertisementPackage getAdvertisementPackage() {
        return advertisementPackage;
    }

    protected final ScanRssiHolder getScanRssiHolder() {
        return scanRssiHolder;
    }

    protected final Movement getPeripheralMovement() {
        return peripheralMovement;
    }

    /** Records an advertisement of this reader seen with the given raw signal strength. */
    public final synchronized void onScanned(int rawRssi, long timestamp) {
        ScanRssiHolder holder = scanRssiHolder;
        holder.rawRssi = rawRssi;
        holder.rssi = signalFilter != null ? signalFilter.filter(rawRssi, timestamp) : rawRssi;
        holder.lastScanTime = timestamp;
        if (holder.scanHistory.size() == HISTORY_SIZE) {
            holder.scanHistory.removeFirst();
        }
        holder.scanHistory.addLast(timestamp);
    }

    /** The raw scan response (advertisement record) the reader was last seen with; null before any. */
    public final byte[] getOptionalScanResponseData() {
        return scanResponseData;
    }

    /** Records the raw scan response the reader was just seen with. */
    public final void setScanResponseData(byte[] scanResponseData) {
        this.scanResponseData = scanResponseData;
    }

    /** Records movement information the reader's peripheral reported. */
    public final void onMovement(Movement movement) {
        peripheralMovement = movement;
    }

    /**
     * Whether the phone is close enough to open with the given opening type: the (filtered) signal
     * strength reaches the threshold the reader advertises for that type.
     */
    public boolean isInRange(OpeningType openingType) {
        if (advertisementPackage == null) {
            return false;
        }
        int threshold = advertisementPackage.rssiThreshold(openingType);
        return threshold != AdvertisementPackage.NOT_SUPPORTED && rssi() >= threshold;
    }

    public abstract int rssi();

    public abstract int rawRssi();

    public abstract long lastScanTimeStamp();

    public abstract Movement getMovement();

    public abstract Collection<Long> scanHistory();

    @Override
    public String toString() {
        return "Reader{address=" + address + ", name=" + name + ", rssi=" + rssi() + "}";
    }

    /** The signal strengths and scan times a reader was last seen with. */
    protected static final class ScanRssiHolder {
        public int rssi = NO_SIGNAL;
        public int rawRssi = NO_SIGNAL;
        public long lastScanTime;
        public final ArrayDeque<Long> scanHistory = new ArrayDeque<>(HISTORY_SIZE);
    }
}
