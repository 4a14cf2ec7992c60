/*
 * A Runnable that hands its stored Kotlin Function0 to ModeController.Acquire.runBlock when it
 * runs.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import kotlin.jvm.functions.Function0;

final class DispatchTask implements Runnable {

    @Override
    public final void run() {
        ModeController.Acquire.runBlock(lambda);
    }

    private final Function0 lambda;

    public DispatchTask(Function0 function) {
        lambda = function;
    }
}
