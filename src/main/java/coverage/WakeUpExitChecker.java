/*
 * Runs the beacon-region exit poll for a wake-up receiver, blocking in 10-second sleeps on the
 * calling thread. It sets the receiver's beaconAreaEntered flag, reads its context and log tag,
 * and calls its exit and stop methods; the enter test, though, is the static
 * AndroidCoverageService.hasTriggeredEnter, so the wait depends on state held by that class, not
 * by the receiver.
 */
package coverage;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.controllers.AndroidCoverageService;
import com.telmeno.naosdk.controllers.WakeUpReceiver;

import app.location2.BluetoothListenerRegistry;

public final class WakeUpExitChecker implements Runnable
{
    public final WakeUpReceiver wakeUpReceiver;
    public WakeUpExitChecker(WakeUpReceiver wakeUpReceiver)
    {
        this.wakeUpReceiver = wakeUpReceiver;
    }
    @Override
    public final void run() {
        // While outside the OS geofence, wait 10 s at a time as long as an enter is triggered,
        // otherwise leave the coverage region and stop the service
        this.wakeUpReceiver.beaconAreaEntered = true;
        while(!BluetoothListenerRegistry.isInsideBeaconRegion(this.wakeUpReceiver.context))
        {
            if (AndroidCoverageService.hasTriggeredEnter())
            {
                try
                {
                    Thread.sleep(10*1000);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is only printed; polling continues afterwards.
                    e.printStackTrace();
                }
            }
            else
            {
                Log.restricted(this.wakeUpReceiver.logTag, "checkExitCoverage >> onExitCoverage");
                this.wakeUpReceiver.exitCoverageRegion(this.wakeUpReceiver.context);
                this.wakeUpReceiver.stopCurrentService();
                break;
            }
        }
        // Checked again after the loop, so the stop runs whenever the device is inside the region
        // at this moment.
        if(BluetoothListenerRegistry.isInsideBeaconRegion(this.wakeUpReceiver.context)){
            Log.writeToLog(this.wakeUpReceiver.logTag, ">> isInsideOSGeofence now" );
            this.wakeUpReceiver.stopCurrentService();
        }
    }
}
