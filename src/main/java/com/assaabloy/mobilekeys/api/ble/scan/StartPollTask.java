/*
 * A Runnable that calls ModeController.onBluetoothChanged for the controller given at
 * construction.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

final class StartPollTask implements Runnable {

    @Override
    public final void run() {
        ModeController.onBluetoothChanged(modeController);
    }

    private final ModeController modeController;

    public StartPollTask(ModeController controller) {
        modeController = controller;
    }
}
