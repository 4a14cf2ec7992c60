/*
 * Returns without effect unless waitForService is true; otherwise it gives the wake-up receiver a
 * sensors callback if it lacks one and queues registration on the receiver's executor. The running
 * flag is set only when registerCoverageClient succeeds, yet the power mode is switched to LOW
 * regardless.
 */
package coverage;

import android.content.ContextWrapper;

import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.TPOWERMODE;
import com.telmeno.naosdk.controllers.WakeUpReceiver;
import com.telmeno.naosdk.managers.NaoServiceManager;

import app.net2.ConnectivityHelper;
import app.sensors.host.NAOSensorsCallback;

/**
 * Registers the coverage client of the wake-up receiver and switches it to low power mode.
 */
public final class WakeUpRegistrar implements Runnable
{
    public final WakeUpReceiver wakeUpReceiver;
   public WakeUpRegistrar(WakeUpReceiver wakeUpReceiver)
    {
        this.wakeUpReceiver = wakeUpReceiver;
    }
    @Override
    public final void run()
    {
        if(ConnectivityHelper.waitForService())
        {
            // A callback already present is reused; a new one is built from the receiver's
            // handler, the receiver and a ContextWrapper around its context.
            if (this.wakeUpReceiver.bleHelper ==null)
                this.wakeUpReceiver.bleHelper = new NAOSensorsCallback(this.wakeUpReceiver.handler, this.wakeUpReceiver, new ContextWrapper(this.wakeUpReceiver.context));
            this.wakeUpReceiver.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The app key is read through the receiver's own context, with null as the
                    // default.
                    if (NaoServiceManager.getService().getNaoContext().serviceManager.registerCoverageClient(wakeUpReceiver.coverageClient, PrefHelper.getSecure(wakeUpReceiver.context, "[naosdk]logs_app_key",null), wakeUpReceiver.bleHelper))
                        wakeUpReceiver.coverageServiceRunning = true;
                    NaoServiceManager.getService().getNaoContext().serviceManager.setCoverageClientPowerMode(TPOWERMODE.LOW, wakeUpReceiver.coverageClient);
                }
            });
        }
    }
}
