/*
 * Captures a BleScannerImpl, a Reader and an OpeningType so that BleScannerImpl.openReaderSession
 * runs with them when this Runnable runs; construction does nothing beyond storing the three
 * references.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

final class ScanReaderTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.openReaderSession(bleScanner, reader, openingType);
    }

    private final BleScannerImpl bleScanner;

    private final Reader reader;

    private final OpeningType openingType;

    public ScanReaderTask(BleScannerImpl bleScannerImpl, Reader reader, OpeningType openingType) {
        bleScanner = bleScannerImpl;
        this.reader = reader;
        this.openingType = openingType;
    }
}
