package com.assaabloy.mobilekeys.api.ble;

/** A rule that decides when to open with a reader seen by the scanner. */
public interface OpeningTrigger {
    /** Called for each reader update; returns true when an opening with the reader was started. */
    boolean onReaderUpdated(Reader reader, BleScanner scanner);
}
