/*
 * Defers a call to BleSessionController.setStopCallback as a Runnable: the controller and the
 * Kotlin callback are bound at construction, and the call happens on whatever thread later runs
 * the task.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import kotlin.jvm.functions.Function0;

final class CallbackTask implements Runnable {

    @Override
    public final void run() {
        BleSessionController.setStopCallback(controller, callback);
    }

    private final BleSessionController controller;

    private final Function0 callback;

    public CallbackTask(BleSessionController bleSessionController, Function0 function) {
        controller = bleSessionController;
        callback = function;
    }
}
