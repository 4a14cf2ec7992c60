/*
 * Base class for a service provider that ties an application's API key, context and external error
 * listener to a background service and a native-backed internal client. The constructor starts the
 * service through NaoServiceManager and then asks the subclass for its internal client. start()
 * first stages configuration assets into the app's local folder. It then either starts a replay
 * delegate, when the key is "emulator", or starts the internal service and reapplies the power
 * mode; stop() undoes whichever path was taken.
 */
package com.telmeno.naosdk.api;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Handler;


import com.telmeno.helpers.AssetCopier;
import com.telmeno.helpers.LocalPathHelper;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOSyncListener;
import com.telmeno.naosdk.api.external.TPOWERMODE;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.io.File;
import java.util.ArrayList;

import app.replay.ReplayBase;

import app.sensors.host.NAOSensorsCallback;

import app.mqtt.SyncListenerAdapter;

public abstract class INAOServiceProvider<ExternalListener extends NAOErrorListener, InternalServiceClient>
{
    protected final NAOSensorsCallback myISensorRequestListener;
    protected final ContextWrapper  myContext;
    protected final String myApiKey;
    /**
     * Bound to the application context's main looper, so runnables posted through postToMainThread
     * run on that looper's thread whatever thread posts them.
     */
    final Handler mainHandler;
    protected final ExternalListener myExternalListener;
    public final InternalServiceClient internalClient;
    protected final LocalPathHelper mPathHelper;

    /**
     * Defaults to HIGH. start() reapplies whatever value is held here after the internal service
     * starts, so a mode set before start() still takes effect.
     */
    public TPOWERMODE powerMode = TPOWERMODE.HIGH;
    /**
     * Created lazily on the first setExternalLocation() call, then reused both as the stored fix
     * and as the lock guarding updates to it.
     */
    public Location lastExternalLocation;
    /**
     * Stays null unless start() runs with the emulator key and a subclass supplies a delegate.
     * stop() uses its presence to choose between stopping replay and stopping the internal
     * service.
     */
    public ReplayBase emulatorDelegate;


    public abstract void pushLocation(final Location location);
    public abstract boolean startInternalService();
    public abstract void stopInternalService();
    public abstract InternalServiceClient createInternalClient();
    public abstract void applyPowerMode();

    /**
     * Resolves the manager through the NaoServiceManager singleton on every call rather than
     * caching it.
     */
    public static INAOServiceManager getServiceManager()
    {
        return NaoServiceManager.getService().getNaoContext().serviceManager;
    }

    /**
     * Order matters: the handler and sensor callback need the wrapped context, the service is
     * started before the client exists, and createInternalClient() runs last. Because it is called
     * from this constructor, a subclass override runs before the subclass's own field
     * initializers. A null apiKey throws at the emulator check.
     */
    public INAOServiceProvider(Context com, Class cls, String apiKey, ExternalListener eListener, NAOSensorsListener listener)
    {
        myApiKey = apiKey;
        myExternalListener = eListener;
        myContext = new ContextWrapper(com);
        mainHandler = new Handler(myContext.getApplicationContext().getMainLooper());
        myISensorRequestListener = new NAOSensorsCallback(mainHandler, listener, myContext);
        mPathHelper = new LocalPathHelper(com);
        NaoServiceManager.startService(com, cls);
        if(apiKey.equalsIgnoreCase("emulator"))
            Log.alwaysWarn(getClass().getName(), "Using EMULATOR_KEY");

        internalClient = createInternalClient();
    }

    public final void postToMainThread(Runnable runnable)
    {
        mainHandler.post(runnable);
    }

    public String getApiKey()
    {
        return myApiKey;
    }

    public Context getApplicationContext()
    {
        return myContext.getApplicationContext();
    }

    public TPOWERMODE getPowerMode()
    {
        return powerMode;
    }

    /**
     * Without an external listener the error is dropped.
     */
    public void notifyError(NAOERRORCODE error, String msg)
    {
        if(null != myExternalListener)
            myExternalListener.onError(error, msg);
    }

    public boolean restartService()
    {
        return true;
    }

    /**
     * Mutates the caller's location by setting its provider to "MOVINGSITE". It pushes the stored
     * copy only while the manager reports clients for the empty-string key. A null location throws
     * at setProvider.
     */
    public void setExternalLocation(Location location)
    {
        Log.restricted(getClass().getName(), "setExternalLocation");
        location.setProvider("MOVINGSITE");

        // The first call copies the location, so later updates overwrite the same instance in
        // place with set().
        if(null == lastExternalLocation)
            lastExternalLocation = new Location(location);

        synchronized (lastExternalLocation)
        {
            lastExternalLocation.set(location);
            if(getServiceManager().hasServiceClients(""))
                pushLocation(lastExternalLocation);
        }

    }

    /**
     * Stores the mode before applyPowerMode(), so the subclass sees the new value through
     * powerMode or getPowerMode().
     */
    public void setPowerMode(TPOWERMODE powerMode)
    {
        this.powerMode = powerMode;

        applyPowerMode();

        Log.restricted(getClass().getName(), "Set Power Mode to "+this.powerMode.name());
    }

    public boolean start()
    {
        AssetCopier localCopy = new AssetCopier(myContext);
        StringBuilder rootDirBuilder = new StringBuilder().append(getServiceManager().getRootDir());
        File appJsonFile        = new File(rootDirBuilder.append(File.separator).append("app.json").toString());
        File appJsonxFile       = new File(getServiceManager().getRootDir()+File.separator+"app.jsonx");
        File ltedbJsonFile      = new File(getServiceManager().getRootDir()+File.separator+"ltedb.json");

        // Copies app.json into the root dir and tries app.jsonx only if that fails, since ||
        // short-circuits. The local-folder staging below runs only when one of them was copied.
        if( localCopy.copyAssetFile(appJsonFile.getName(), appJsonFile.getParent())||
            localCopy.copyAssetFile(appJsonxFile.getName(), appJsonxFile.getParent()) )
        {
            localCopy.copyAssetFile(ltedbJsonFile.getName(), ltedbJsonFile.getParent());


            String appLocalFolder = getServiceManager().getAppLocalDir(myApiKey);
            String storedJsonx = getServiceManager().getAppFilePath(myApiKey);
            // Derives the app.json path from the stored app.jsonx path; for example, dir/app.jsonx
            // becomes dir/app.json.
            String storedJsonPath = storedJsonx.replace("app.jsonx", "app.json");

            // Each flag compares a stored file with its freshly copied root-dir file for this key.
            // Either flag forces the pdbs directory to be recopied.
            boolean forceCopyJson =  INAOServiceManager.needsToCopyAssets(storedJsonPath, appJsonFile.getAbsolutePath(), myApiKey);
            boolean forceCopyJsonx= INAOServiceManager.needsToCopyAssets(storedJsonx, appJsonxFile.getAbsolutePath(), myApiKey);
            localCopy.copyAssetDirectory("pdbs", appLocalFolder, (forceCopyJson || forceCopyJsonx));

            File storedJsonFile = new File(storedJsonPath); // App.json
            if(forceCopyJson || !storedJsonFile.exists())
                localCopy.copyAssetFile(storedJsonFile.getName(), appLocalFolder);

            File storedJsonxFile = new File(storedJsonx); // App.jsonx
            if(forceCopyJsonx || !storedJsonxFile.exists())
                localCopy.copyAssetFile(storedJsonxFile.getName(), appLocalFolder);

            String ltedbLocalPath =appLocalFolder+File.separator+"ltedb.json";
            File ltedbLocalFile = new File(ltedbLocalPath);
            // Unlike the JSON files, ltedb.json is never forced; an existing local copy is kept.
            if(!ltedbLocalFile.exists())
                localCopy.copyAssetFile("ltedb.json", appLocalFolder);

            //delete the copied assets from the root dir
            try
            {
                appJsonFile.delete();
                appJsonxFile.delete();
                ltedbJsonFile.delete();

                ltedbJsonFile.delete();
            }
            catch (Exception e)
            {
            }
        }

        // The emulator key skips the internal service and power mode. The delegate is created, and
        // its replay file copied, only once; later start() calls replay again with the same
        // delegate.
        if(myApiKey.equalsIgnoreCase("emulator"))
        {
            if(null == emulatorDelegate)
            {
                emulatorDelegate = createEmulatorDelegate();
                if(null == emulatorDelegate)
                    return false;
                AssetCopier ac = new AssetCopier(myContext);
                ac.copyAssetFile(emulatorDelegate.fileName(), mPathHelper.localDir());
            }
            emulatorDelegate.startReplay();
            return true;
        }

        // Power mode is applied after the service start, even when startInternalService() returns
        // false.
        boolean ret = startInternalService();
        setPowerMode(powerMode);
        return ret;
    }

    /**
     * Returning null makes start() return false for the emulator key unless a subclass overrides
     * this.
     */
    public ReplayBase createEmulatorDelegate()
    {
        return null;
    }

    /**
     * Once a delegate exists it always takes this branch, so the internal service is not stopped
     * on the emulator path.
     */
    public final void stop()
    {
        if(null != emulatorDelegate)
        {
            emulatorDelegate.stopReplay();
            return;
        }

        stopInternalService();
    }

    /**
     * With the emulator key, success is reported synchronously on the calling thread without
     * contacting the service manager.
     */
    public void synchronizeData(final NAOSyncListener listener)
    {
        SyncListenerAdapter syncListener = new SyncListenerAdapter(myContext, listener);
        if(!myApiKey.equalsIgnoreCase("emulator"))
            getServiceManager().synchronizeData(myApiKey, syncListener);
        else
        {
            syncListener.onSyncSuccess();
            Log.alwaysWarn(getClass().getName(), "onSynchronizationSuccess...");
        }
    }
    /**
     * Same emulator shortcut; real keys go to synchronizeMultiSitesData with the flag passed
     * through.
     */
    public void synchronizeData(final NAOSyncListener listener, Boolean bSyncPreviousDownloadedSites)
    {
        SyncListenerAdapter syncListener = new SyncListenerAdapter(myContext, listener);
        if(!myApiKey.equalsIgnoreCase("emulator"))
            getServiceManager().synchronizeMultiSitesData(myApiKey, syncListener, bSyncPreviousDownloadedSites);
        else
        {
            syncListener.onSyncSuccess();
            Log.alwaysWarn(getClass().getName(), "onSynchronizationSuccess...");
        }
    }

    /**
     * Same emulator shortcut; real keys sync only the listed site IDs.
     */
    public void synchronizeData(final NAOSyncListener listener, ArrayList<String> sites)
    {
        SyncListenerAdapter syncListener = new SyncListenerAdapter(myContext, listener);
        if(!myApiKey.equalsIgnoreCase("emulator"))
            getServiceManager().synchronizeDataForSites(myApiKey, syncListener, sites);
        else
        {
            syncListener.onSyncSuccess();
            Log.alwaysWarn(getClass().getName(), "onSynchronizationSuccess...");
        }
    }

}
