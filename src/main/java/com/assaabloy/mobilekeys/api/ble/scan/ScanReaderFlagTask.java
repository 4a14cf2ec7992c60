/*
 * Captures a BleScannerImpl, a Reader, a boolean flag and an OpeningType so that
 * BleScannerImpl.notifyReader can be run later as a Runnable. The values live in final fields, so
 * the call uses exactly the objects and flag given at construction.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

final class ScanReaderFlagTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.notifyReader(bleScanner, reader, flag, openingType);
    }

    private final BleScannerImpl bleScanner;

    private final Reader reader;

    private final boolean flag;

    private final OpeningType openingType;

    public ScanReaderFlagTask(BleScannerImpl bleScannerImpl, Reader reader, boolean flag, OpeningType openingType) {
        bleScanner = bleScannerImpl;
        this.reader = reader;
        this.flag = flag;
        this.openingType = openingType;
    }
}
