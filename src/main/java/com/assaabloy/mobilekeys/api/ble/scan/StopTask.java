/*
 * A Runnable that calls BleScannerImpl.stopAndReset on the scanner given at construction.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

final class StopTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.stopAndReset(bleScanner);
    }

    private final BleScannerImpl bleScanner;

    public StopTask(BleScannerImpl bleScannerImpl) {
        bleScanner = bleScannerImpl;
    }
}
