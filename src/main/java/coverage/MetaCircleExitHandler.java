/*
 * Asks a LocationRequester for a fix and does all further work in the listener callback,
 * forwarding the fix to the managers that match the exited meta circle ids. The fix goes to
 * getGeofencingOSManager when the ids contain "sites_metacircle", and to getPdbsManager when they
 * contain "pdbs_metacircle" and the auto_pdbs_synchro preference is true; both can receive the
 * same fix. Nothing is forwarded until waitForService returns true.
 */
package coverage;

import android.content.Context;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.controllers.AndroidGeofencingService;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.Arrays;

import app.location2.LocationRequester;
import app.net2.ConnectivityHelper;

/**
* Task to request a new location when the meta circle is exited
* */
public final class MetaCircleExitHandler implements Runnable
{

    /**
     * Matched by exact string; ids other than the two known ones are ignored, and a null array
     * throws inside the callback, where it is caught and logged.
     */
    public final String[] metaCircleIds;
    public final Context context;
    public final AndroidGeofencingService geofencingService;

     public MetaCircleExitHandler(AndroidGeofencingService service, Context mContext, final String[] metaCircleIds)
     {
         this.geofencingService = service;
         this.context = mContext;
         this.metaCircleIds = metaCircleIds;
     }
     @Override
     public final void run() {
        final LocationRequester locationRequester = new LocationRequester(MetaCircleExitHandler.this.context);
        final IOSLocationRequestListener listener = new IOSLocationRequestListener() {
            @Override
            public void onLocationResponse(LocationFix fix, String sessionID){
               try {
                   // This wait gates both branches; when it returns false the fix is dropped after
                   // an error log.
                   if (ConnectivityHelper.waitForService())
                   {
                       if(Arrays.asList(metaCircleIds).contains("sites_metacircle"))
                       {
                           Log.writeToLog( geofencingService.logTag, "handleMetaCircleExit >> SITES_METACIRCLE_ID");
                           NaoServiceManager.getService().getNaoContext().serviceManager.getGeofencingOSManager().onLocationResponse(fix, PrefHelper.getSecure(MetaCircleExitHandler.this.context, "[naosdk]logs_app_key",null));
                       }
                       // The synchro lookup also takes the secure app key and defaults to false,
                       // so this branch stays off unless that preference has been stored as true.
                       if(Arrays.asList(metaCircleIds).contains("pdbs_metacircle") && PrefHelper.get(MetaCircleExitHandler.this.context, "auto_pdbs_synchro",PrefHelper.getSecure(MetaCircleExitHandler.this.context, "[naosdk]logs_app_key",null), false))
                       {
                           Log.writeToLog( geofencingService.logTag, "handleMetaCircleExit >> PDBS_METACIRCLE_ID");
                           NaoServiceManager.getService().getNaoContext().serviceManager.getPdbsManager().onLocationResponse(fix, PrefHelper.getSecure(MetaCircleExitHandler.this.context, "[naosdk]logs_app_key",null));
                       }
                   }
                   else
                       Log.alwaysError(geofencingService.logTag, "handleMetaCircleExit >> NAOERRORCODE.GENERIC_ERROR, Can't instantiate NaoContext");
                }
                catch(Exception e)
                {
                    // Any exception from the wait or a manager call ends here as an error log, so
                    // the listener never throws back into the requester.
                    Log.alwaysError(geofencingService.logTag, "handleMetaCircleExit >> Exception :"+e);
                }
            }
        };

        locationRequester.requestLocation(listener);
    }

}
