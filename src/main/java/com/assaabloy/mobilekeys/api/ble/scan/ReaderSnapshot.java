package com.assaabloy.mobilekeys.api.ble.scan;

import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** Stores a snapshot of a reader's property values. */
final class ReaderSnapshot extends Reader
{
    private final long lastScanTimeValue;

    private final int rawRssiValue;

    private final int rssiValue;

    private final Movement movementValue;

    /** Unmodifiable copy of the scan history. */
    private final Collection<Long> scanHistoryValue;

    /** Constructs a new snapshot with the given property values. */
    public ReaderSnapshot(
        int rssi,
        int rawRssi,
        long lastScanTime,
        String address,
        String name,
        AdvertisementPackage advertisementPackage,
        Movement movement,
        Collection<Long> scanHistory)
    {
        super(
            address, name,
            advertisementPackage);
        this.rssiValue = rssi;
        this.rawRssiValue = rawRssi;
        this.lastScanTimeValue = lastScanTime;
        this.movementValue = movement;
        this.scanHistoryValue = Collections.unmodifiableCollection( new ArrayList
                <Long>(scanHistory) );
    }

    /** Returns current signal strength (RSSI) for the reader. */
    @Override
    public int rssi() {
        return this.rssiValue;
    }

    /** Returns raw signal strength (raw RSSI). */
    @Override
    public int rawRssi() {
        return this.rawRssiValue;
    }

    /** Returns time of last advertising scan time. */
    @Override
    public long lastScanTimeStamp() {
        return this.lastScanTimeValue;
    }

    /** Returns peripheral's movement information for the reader. */
    @Override
    public Movement getMovement() {
        return this.movementValue;
    }

    /** Returns time of recent advertising scan times. */
    @Override
    public Collection<Long> scanHistory() {
        return this.scanHistoryValue;
    }

}
