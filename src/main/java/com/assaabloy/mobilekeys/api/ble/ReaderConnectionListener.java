package com.assaabloy.mobilekeys.api.ble;

/** Told when a connection to a reader opens, fails or closes with a result. */
public interface ReaderConnectionListener {
    void onReaderConnectionOpened(Reader reader, OpeningType openingType);

    void onReaderConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus openingStatus);

    void onReaderConnectionClosed(Reader reader, OpeningResult openingResult);
}
