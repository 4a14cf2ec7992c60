package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/** Creates the signal filter for the reader of the given address. */
public interface SignalFilterCreator {
    SignalFilter createFilter(String address);
}
