package com.assaabloy.mobilekeys.api.ble;

/** The scanner's side that opening triggers use to open with a reader. */
public interface BleScanner {
    /** Opens with the reader using the given opening type. */
    void openNetwork(Reader reader, OpeningType openingType, boolean stopScanning);
}
