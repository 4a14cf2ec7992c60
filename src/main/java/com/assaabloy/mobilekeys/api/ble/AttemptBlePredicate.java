package com.assaabloy.mobilekeys.api.ble;

/** Decides whether a BLE connection to a reader is attempted for an opening type. */
public interface AttemptBlePredicate {
    boolean attemptBle(Reader reader, OpeningType openingType);
}
