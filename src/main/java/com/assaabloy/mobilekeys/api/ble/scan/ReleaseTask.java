/*
 * A Runnable that calls BleSessionController.releaseResources on the controller captured at
 * construction, leaving the release to whichever thread runs it.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

final class ReleaseTask implements Runnable {

    @Override
    public final void run() {
        BleSessionController.releaseResources(handler);
    }

    private final BleSessionController handler;

    public ReleaseTask(BleSessionController bleSessionController) {
        handler = bleSessionController;
    }
}
