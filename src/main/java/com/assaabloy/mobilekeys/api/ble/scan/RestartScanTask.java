/*
 * A Runnable that calls BleScannerImpl.restartScanning on the scanner captured at construction.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

final class RestartScanTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.restartScanning(bleScanner);
    }

    private final BleScannerImpl bleScanner;

    public RestartScanTask(BleScannerImpl bleScannerImpl) {
        bleScanner = bleScannerImpl;
    }
}
