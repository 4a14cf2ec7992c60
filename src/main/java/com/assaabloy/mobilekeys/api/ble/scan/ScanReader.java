package com.assaabloy.mobilekeys.api.ble.scan;

import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

import java.util.Collection;

/** A reader whose properties are read from its scan data. */
public final class ScanReader extends Reader
{

    /** Constructs a scan reader from the given address, name and advertisement package. */
    public ScanReader(
            String address, String name,
            AdvertisementPackage advertisementPackage)
    {
        super(
            address, name,
            advertisementPackage);
    }

    /** Constructs a scan reader from the given address, name, advertisement package and signal filter. */
    public ScanReader(
            String address, String name,
            AdvertisementPackage advertisementPackage,
            SignalFilter signalFilter)
    {
        super(
            address, name,
            advertisementPackage,
            signalFilter);
    }

    /** Creates a snapshot of the reader. */
    public final ReaderSnapshot snapshot() {
        return new ReaderSnapshot(
                getScanRssiHolder().rssi,
                getScanRssiHolder().rawRssi,
                getScanRssiHolder().lastScanTime,
                address(),
                getName(),
                getAdvertisementPackage(),
                getPeripheralMovement(),
                getScanRssiHolder().scanHistory
        );
    }

    /** Returns current signal strength (RSSI) for the reader. */
    @Override
    public int rssi() {
        return this.getScanRssiHolder().rssi;
    }

    /** Returns raw signal strength (raw RSSI). */
    @Override
    public int rawRssi() {
        return this.getScanRssiHolder().rawRssi;
    }

    /** Returns time of last advertising scan time. */
    @Override
    public long lastScanTimeStamp() {
        return this.getScanRssiHolder().lastScanTime;
    }

    /** Returns peripheral's movement information for the reader. */
    @Override
    public Movement getMovement() {
        return this.getPeripheralMovement();
    }

    /** Returns time of recent advertising scan times. */
    @Override
    public Collection<Long> scanHistory() {
        return this.getScanRssiHolder().scanHistory;
    }

}
