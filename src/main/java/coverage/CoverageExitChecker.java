/*
 * Watches, on whatever thread runs it, for the coverage service leaving the beacon region,
 * blocking in 10-second sleeps while an enter has been triggered. It sets the service's
 * beaconAreaEntered flag first, reads its public context and log tag, and calls its exit and stop
 * methods, so those fields must be ready before the task starts.
 */
package coverage;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.controllers.AndroidCoverageService;

import app.location2.BluetoothListenerRegistry;

public final class CoverageExitChecker implements Runnable
{
    public final AndroidCoverageService coverageService;
    public CoverageExitChecker(AndroidCoverageService androidCoverageService)
    {
        this.coverageService = androidCoverageService;
    }
    @Override
    public final void run() {
        // While outside the OS geofence, wait 10 s at a time as long as an enter is triggered,
        // otherwise leave the coverage region and stop the service
        this.coverageService.beaconAreaEntered = true;
        while(!BluetoothListenerRegistry.isInsideBeaconRegion(this.coverageService.context))
        {
            if (AndroidCoverageService.hasTriggeredEnter())
            {
                try
                {
                    Thread.sleep(10*1000);
                }
                catch (InterruptedException e)
                {
                    // Printing the trace is the only reaction to an interrupt; the loop keeps
                    // polling, so interrupting this thread does not end the task.
                    e.printStackTrace();
                }
            }
            else
            {
                Log.restricted(this.coverageService.logTag, "checkExitCoverage >> onExitCoverage");
                this.coverageService.exitCoverageRegion(this.coverageService.context);
                this.coverageService.stopCurrentService();
                break;
            }
        }
        // The region is queried again here, so the stop runs whenever the device is inside the
        // region at this moment.
        if(BluetoothListenerRegistry.isInsideBeaconRegion(this.coverageService.context)){
            Log.writeToLog(this.coverageService.logTag, ">> isInsideOSGeofence now" );
            this.coverageService.stopCurrentService();
        }
    }
}
