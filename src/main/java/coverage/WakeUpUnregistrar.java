/*
 * After waitForService succeeds, unregisters the wake-up receiver's client, then nulls the client
 * and clears the running flag; on failure it logs a warning and changes nothing.
 */
package coverage;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.controllers.WakeUpReceiver;
import com.telmeno.naosdk.managers.NaoServiceManager;

import app.net2.ConnectivityHelper;

/**
 * Unregisters the coverage client of the wake-up receiver.
 */
public final class WakeUpUnregistrar implements Runnable
{
    public final WakeUpReceiver wakeUpReceiver;
    public WakeUpUnregistrar(WakeUpReceiver wakeUpReceiver)
    {
        this.wakeUpReceiver = wakeUpReceiver;
    }
    @Override
    public final void run() {
        if(ConnectivityHelper.waitForService()) {
            NaoServiceManager.getService().getNaoContext().serviceManager.unregisterCoverageClient(wakeUpReceiver.coverageClient);
            // Cleared only after the unregister call returns, so a throwing call leaves the old
            // client and flag in place.
            this.wakeUpReceiver.coverageClient = null;
            this.wakeUpReceiver.coverageServiceRunning = false;
        } else {
            Log.alwaysWarn(wakeUpReceiver.logTag, "Can't instantiate NaoContext");
        }
    }
}
