/*
 * Runnable that asks its ReaderConnectionController to stop scanning; ReaderScanner posts one to
 * its main-thread handler once no scan mode remains.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;

public final class StopScanTask implements Runnable {
    public final ReaderConnectionController connectionController;

    public StopScanTask(final ReaderConnectionController connectionController) {
        this.connectionController = connectionController;
    }

    @Override
    public final void run() {
        this.connectionController.stopScanning();
    }
}
