/*
 * A Runnable that calls BleScannerImpl.stopScanningNow on the scanner captured at construction.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

final class StopScanTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.stopScanningNow(bleScanner);
    }

    private final BleScannerImpl bleScanner;

    public StopScanTask(BleScannerImpl bleScannerImpl) {
        bleScanner = bleScannerImpl;
    }
}
