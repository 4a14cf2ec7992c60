/*
 * Captures a BleSessionController, an Android Context and a ScanConfiguration so that
 * BleSessionController.startWith can be run later as a Runnable. The three values are stored by
 * reference and passed in that same order when the task runs.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

final class ContextScanTask implements Runnable {

    @Override
    public final void run() {
        BleSessionController.startWith(handler, context, scanSettings);
    }

    private final BleSessionController handler;

    private final Context context;

    private final ScanConfiguration scanSettings;

    public ContextScanTask(BleSessionController bleSessionController, Context context, ScanConfiguration scanConfiguration) {
        handler = bleSessionController;
        this.context = context;
        scanSettings = scanConfiguration;
    }
}
