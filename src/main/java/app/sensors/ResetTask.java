/*
 * Runs the hub's reset once per request; clearing the flag before performReset keeps any request
 * made during the reset.
 */
package app.sensors;

import ble.SensorHub;

public final class ResetTask implements Runnable {
    public final SensorHub owner;

    public ResetTask(SensorHub hub) {
        this.owner = hub;
    }

    @Override
    public final void run() {
        SensorHub hub = this.owner;
        if (hub.resetPending) {
            hub.resetPending = false;
            hub.performReset();
        }
    }
}
