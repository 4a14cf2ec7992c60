/*
 * Waits for the service connection and, if it comes up, unregisters the coverage service's client,
 * then clears the client reference and the running flag. Both are cleared only after the
 * unregister call returns; when the wait fails, only a warning is logged and the client and flag
 * stay as they were.
 */
package coverage;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.controllers.AndroidCoverageService;
import com.telmeno.naosdk.managers.NaoServiceManager;

import app.net2.ConnectivityHelper;

/**
 * Unregisters the coverage client of the coverage service.
 */
public final class CoverageUnregistrar implements Runnable
{
    public final AndroidCoverageService coverageService;
    public CoverageUnregistrar(AndroidCoverageService androidCoverageService)
    {
        this.coverageService = androidCoverageService;
    }
    @Override
    public final void run() {
        if(ConnectivityHelper.waitForService()) {
            Log.alwaysWarn(this.coverageService.logTag, ">> unregisterCoverageClient");
            NaoServiceManager.getService().getNaoContext().serviceManager.unregisterCoverageClient(this.coverageService.coverageClient);
            this.coverageService.coverageClient = null;
            this.coverageService.coverageServiceRunning = false;
        } else {
            Log.alwaysWarn(this.coverageService.logTag, "Can't instantiate NaoContext");
        }
    }
}
