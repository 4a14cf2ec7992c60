/*
 * Captures a BleScannerImpl, an Android Context and a ScanConfiguration, then passes all three to
 * BleScannerImpl.initScanner when run. Construction only stores the references, so scanner setup
 * happens on the thread that runs the task.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

final class StartScanTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.initScanner(bleScanner, context, scanSettings);
    }

    private final BleScannerImpl bleScanner;

    private final Context context;

    private final ScanConfiguration scanSettings;

    public StartScanTask(BleScannerImpl bleScannerImpl, Context context, ScanConfiguration scanConfiguration) {
        bleScanner = bleScannerImpl;
        this.context = context;
        scanSettings = scanConfiguration;
    }
}
