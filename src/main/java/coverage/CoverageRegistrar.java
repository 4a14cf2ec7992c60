/*
 * Does nothing unless waitForService returns true. It then makes sure the service has a sensors
 * callback and hands registration to the service's executor, so the service-manager calls run
 * there and not on the caller's thread. coverageServiceRunning is set only when
 * registerCoverageClient returns true, while LOW power mode is requested whether registration
 * succeeded or not.
 */
package coverage;

import android.content.ContextWrapper;

import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.TPOWERMODE;
import com.telmeno.naosdk.controllers.AndroidCoverageService;
import com.telmeno.naosdk.managers.NaoServiceManager;

import app.net2.ConnectivityHelper;
import app.sensors.host.NAOSensorsCallback;

/**
 * Registers the coverage client of the coverage service and switches it to low power mode.
 */
public final class CoverageRegistrar implements Runnable
{
    public final AndroidCoverageService coverageService;
	public CoverageRegistrar(AndroidCoverageService androidCoverageService)
    {
        this.coverageService = androidCoverageService;
    }
    @Override
    public final void run() {
        if (ConnectivityHelper.waitForService())
        {
            // An existing callback is kept, so repeated runs build at most one; a new one takes
            // the service's handler, the service itself and a ContextWrapper around its context.
            if (this.coverageService.beaconHelper==null)
                this.coverageService.beaconHelper = new NAOSensorsCallback(this.coverageService.handler, this.coverageService, new ContextWrapper(this.coverageService.context));
            this.coverageService.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (NaoServiceManager.getService().getNaoContext().serviceManager.registerCoverageClient(coverageService.coverageClient, PrefHelper.getSecure(coverageService.getApplicationContext(), "[naosdk]logs_app_key",null), coverageService.beaconHelper))
                        coverageService.coverageServiceRunning = true;
                    NaoServiceManager.getService().getNaoContext().serviceManager.setCoverageClientPowerMode(TPOWERMODE.LOW, coverageService.coverageClient);
                }
            });
        }
    }
}
