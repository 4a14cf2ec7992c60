/*
 * Base class for the SDK's public service handles: each subclass installs a provider, and the
 * handle turns start, stop, power-mode and data-sync requests into tasks on one static
 * single-thread executor. Each task first calls ConnectivityHelper.waitForService; on success it
 * calls the provider, and on failure it reports GENERIC_ERROR through the provider instead. Start
 * and sync tasks first store the API key in secure preferences. Start resumes the context's
 * otherSensor after the provider starts, and stop pauses it before the provider stops.
 */
package com.telmeno.naosdk.api.external;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net2.ConnectivityHelper;

public abstract class NAOServiceHandle<Provider extends INAOServiceProvider>
{
    /**
     * Because the field is static, every handle of every subclass shares this one thread. Tasks
     * run strictly in submission order across handles, so start on one handle followed by stop on
     * another runs in that order, and a long wait inside one task delays every later one.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final String logTag = getClass().getSimpleName();

    /**
     * Set by each subclass constructor; every method here dereferences it, so it must be non-null
     * before any call.
     */
    public INAOServiceProvider provider;
    /**
     * This getter and getPowerMode read the provider directly on the caller's thread, so they can
     * run before a queued setPowerMode task has applied.
     */
    public String getApiKey()
    {
        return this.provider.getApiKey();
    }
    public TPOWERMODE getPowerMode()
    {
        return this.provider.getPowerMode();
    }
    public void setPowerMode(final TPOWERMODE powerMode)
    {
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                if (ConnectivityHelper.waitForService())
                {
                    provider.setPowerMode(powerMode);
                }
                else
                {
                    // The requested mode is dropped in this case; only the error is reported.
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });
    }
    public boolean start()
    {
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                Log.alwaysWarn(logTag, logTag + " starting");
                Log.logDebugLine(provider.getApplicationContext(), logTag + " >> START service");
                if (ConnectivityHelper.waitForService())
                {
                    // The API key is saved under a fixed secure-preference key before
                    // provider.start runs.
                    PrefHelper.putSecure(provider.getApplicationContext(), "[naosdk]logs_app_key", provider.getApiKey());
                    provider.start();
                    // The otherSensor resume happens only after provider.start and only while the
                    // service and its context exist; otherwise the step is skipped silently.
                    if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null)
                    {
                        NaoServiceManager.getService().getNaoContext().getSensorsManager().otherSensor.resume();
                    }
                }
                else
                {
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });

        // The result is always true because it only confirms that the task was queued.
        return true;
    }
    public void stop()
    {
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                Log.alwaysWarn(logTag, logTag + " stopping");
                Log.logDebugLine(provider.getApplicationContext(), logTag + " >> STOP service");
                if (ConnectivityHelper.waitForService())
                {
                    // The order is the reverse of start: otherSensor is paused first, then
                    // provider.stop runs.
                    if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null)
                    {
                        NaoServiceManager.getService().getNaoContext().getSensorsManager().otherSensor.pause();
                    }
                    provider.stop();

                }
                else
                {
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });
    }
    /**
     * The three synchronizeData overloads share one pattern: they wait for the service, store the
     * API key, and pass to the provider either the listener alone, the listener with a string
     * list, or the listener with a Boolean.
     */
    public void synchronizeData(final NAOSyncListener syncDataListener)
    {
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                if (ConnectivityHelper.waitForService())
                {
                    PrefHelper.putSecure(provider.getApplicationContext(), "[naosdk]logs_app_key", provider.getApiKey());
                    provider.synchronizeData(syncDataListener);
                }
                else
                {
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });
    }
    public void synchronizeData(final NAOSyncListener syncDataListener, final ArrayList<String> onlyMessages)
    {
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                if (ConnectivityHelper.waitForService())
                {
                    PrefHelper.putSecure(provider.getApplicationContext(), "[naosdk]logs_app_key", provider.getApiKey());
                    // The list reference is captured, not copied here, so caller changes made
                    // before the task runs are seen by the provider.
                    provider.synchronizeData(syncDataListener, onlyMessages);
                }
                else
                {
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });
    }
    /**
     * A null Boolean is passed through to the provider unchanged.
     */
    public void synchronizeData(final NAOSyncListener syncDataListener, final Boolean isReceivingMessages)
    {
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                if (ConnectivityHelper.waitForService())
                {
                    PrefHelper.putSecure(provider.getApplicationContext(), "[naosdk]logs_app_key", provider.getApiKey());
                    provider.synchronizeData(syncDataListener, isReceivingMessages);
                }
                else
                {
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });
    }
}
