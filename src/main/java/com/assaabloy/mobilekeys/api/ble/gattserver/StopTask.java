/*
 * Runnable that calls canStop on its BleSessionHandler and discards the boolean. Each handler
 * builds one.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

final class StopTask implements Runnable {
    private final BleSessionHandler session;

    public StopTask(final BleSessionHandler m) {
        session = m;
    }

    @Override
    public final void run() {
        session.canStop();
    }
}
