/*
 * Implements SignalFilterCreator by passing the given string to
 * ReaderScanningParams.createSignalFilter; the class holds no state, so the shared INSTANCE can
 * serve every caller.
 */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

final class FilterFactory implements SignalFilterCreator {

    @Override
    public final SignalFilter createFilter(String str) {
        return ReaderScanningParams.createSignalFilter(str);
    }

    public FilterFactory() {

    }

    public static final FilterFactory INSTANCE = new FilterFactory();
}
