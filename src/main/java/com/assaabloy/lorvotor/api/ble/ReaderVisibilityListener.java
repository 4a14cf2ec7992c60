package com.assaabloy.lorvotor.api.ble;

import com.assaabloy.mobilekeys.api.ble.Reader;

/** Hears readers come into the scan, change, and drop out of it. */
public interface ReaderVisibilityListener {
    void onReaderAppeared(Reader reader);

    void onReaderDisappeared(Reader reader);

    void onReaderUpdated(Reader reader);
}
