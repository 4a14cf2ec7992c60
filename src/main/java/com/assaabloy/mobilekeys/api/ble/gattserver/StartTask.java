/*
 * Runnable that calls canStart on its BleSessionHandler and discards the boolean. Each handler
 * builds one.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

final class StartTask implements Runnable {
    private final BleSessionHandler session;

    public StartTask(final BleSessionHandler m) {
        session = m;
    }

    @Override
    public final void run() {
        session.canStart();
    }
}
