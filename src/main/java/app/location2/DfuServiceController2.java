/*
 * Keeps one shared instance that maps each DfuService class to the Nordic DfuServiceController
 * objects it runs, keyed by device address. getUnusedServiceClass hands out the first of five
 * service classes that has no entry in that map. stopExecution takes a device out again,
 * optionally aborting its transfer, and drops a class whose map becomes empty so it can be handed
 * out again. The DfuProgressListener built in the constructor calls stopExecution without abort
 * when a transfer completes, aborts or fails, and forwards each outcome to beaconClient.
 */
package app.location2;

import android.content.Context;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.fota.service.BeaconConfClient;
import com.telmeno.naosdk.gatt.DfuService;
import com.telmeno.naosdk.gatt.DfuService1;
import com.telmeno.naosdk.gatt.DfuService2;
import com.telmeno.naosdk.gatt.DfuService3;
import com.telmeno.naosdk.gatt.DfuService4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuServiceController;

/**
 * Class represents Dfu service controller in singleton criterion
 */
public final class DfuServiceController2
{
    private static final String TAG = "DfuServiceController";

    /**
     * Outer key is the service class running the update, inner key the device address; a class
     * counts as in use while it has any entry here.
     */
    public final HashMap<Class<? extends DfuService>, HashMap<String, DfuServiceController>> dfuControllers;

    public final DfuProgressListener listener;

    /**
     * Candidate classes in hand-out order, filled only when getInstance first creates the
     * singleton.
     */
    public static final ArrayList<Class<?>> serviceClasses = new ArrayList<>();

    public Context context;

    public BeaconConfClient beaconClient;

    public static DfuServiceController2 instance = null;

    public DfuServiceController2()
    {
        dfuControllers = new HashMap<>();
        listener = new DfuProgressListener(this);
    }

    /**
     * get singleton instance
     */
    public static DfuServiceController2 getInstance()
    {
        if (instance == null)
        {
            instance = new DfuServiceController2();
            serviceClasses.add(DfuService.class);
            serviceClasses.add(DfuService1.class);
            serviceClasses.add(DfuService2.class);
            serviceClasses.add(DfuService3.class);
            serviceClasses.add(DfuService4.class);
        }
        return instance;
    }

    /**
     * @return DfuService class that is not used, or null if all are in use
     */
    public synchronized Class getUnusedServiceClass()
    {
        // Works on a copy so the shared list stays intact. Example: with DfuService and
        // DfuService2 in the map, the copy shrinks to DfuService1, DfuService3, DfuService4, and
        // DfuService1 is returned.
        ArrayList<Class<?>> classes = new ArrayList<>(serviceClasses);
        for (Map.Entry<Class<? extends DfuService>, HashMap<String, DfuServiceController>> item : dfuControllers.entrySet()) {
            if (classes.isEmpty())
            {
                break;
            }

            Log.restricted(TAG, "getUnusedServiceClass >> class is use: " + item.getKey());
            classes.remove(item.getKey());
        }

        if (!classes.isEmpty())
        {
            Log.restricted(TAG, "getUnusedServiceClass >> return: " + classes.get(0));
            return classes.get(0);
        }

        // Null means all five classes have an entry in the map.
        return null;
    }

    /**
     * stop dfu execution - optionally abort the controller and remove it from map
     *
     * @param abort if true and there is DfuServiceController abort it
     */
    public void stopExecution(String deviceAddress, boolean abort)
    {
        try
        {
            Log.restricted(TAG, "stopExecution :" + deviceAddress + " - " + abort);
            // An explicit iterator lets an emptied class entry be removed during the loop; every
            // class map is checked, so the device leaves each one that holds it.
            Iterator<Map.Entry<Class<? extends DfuService>, HashMap<String, DfuServiceController>>> iterator = dfuControllers.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<Class<? extends DfuService>, HashMap<String, DfuServiceController>> entry = iterator.next();
                if (entry.getValue().containsKey(deviceAddress))
                {
                    if (abort)
                    {
                        // A failing abort is only logged; the controller is still removed below.
                        try
                        {
                            {
                                DfuServiceController controller = entry.getValue().get(deviceAddress);
                                controller.abort();
                            }
                        }
                        catch (Exception e)
                        {
                            Log.alwaysError(TAG, "stopExecution >> abortExecution - exp on device: " + deviceAddress + "\n" + e);
                        }
                    }

                    entry.getValue().remove(deviceAddress);

                    // Dropping the emptied entry is what lets getUnusedServiceClass return that
                    // class again.
                    if (entry.getValue().entrySet().isEmpty())
                    {
                        iterator.remove();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any other failure ends the loop early and is only logged, so callers never see an
            // exception.
            Log.restricted(TAG, "abortExecution >> " + e.getMessage());
        }
    }
}
