/*
 * A Runnable that, when run, calls BleScannerImpl.requestStop with the stored scanner and Kotlin
 * Function0 callback, both captured by reference at construction.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import kotlin.jvm.functions.Function0;

final class ScanCallbackTask implements Runnable {

    @Override
    public final void run() {
        BleScannerImpl.requestStop(bleScanner, callback);
    }

    private final BleScannerImpl bleScanner;

    private final Function0 callback;

    public ScanCallbackTask(BleScannerImpl bleScannerImpl, Function0 function) {
        bleScanner = bleScannerImpl;
        callback = function;
    }
}
