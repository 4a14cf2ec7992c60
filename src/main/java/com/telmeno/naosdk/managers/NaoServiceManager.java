/*
 * Abstract base for the SDK's bound Android service, tracked through static state. startService
 * binds it, the static connection stores the bound instance and registers a shutdown receiver, and
 * stopService unbinds and clears that state. Binding runs onBind, which creates the NaoContext
 * holding the SDK runtime. The static wake-lock helpers share one partial wake lock across the
 * process. Because instance and bound are static, one service at a time is tracked.
 */
package com.telmeno.naosdk.managers;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.models.ShutdownReceiver;

import app.net2.ConnectivityHelper;
import app.net2.PermissionUtils;

public abstract class NaoServiceManager extends Service {

    /**
     * Application context saved by startService; stopService and the wake-lock log calls use it.
     */
    public static Context appContext;
    public static boolean bound;

    /**
     * Created on the first successful acquire and reused afterwards, so acquire and release act on
     * this one lock.
     */
    public static PowerManager.WakeLock wakeLock;

    public static ShutdownReceiver shutdownReceiver;

    /**
     * Connection used to bind the service
     */
    public final static NaoServiceConnection serviceConnection = new NaoServiceConnection();

    public static NaoServiceManager instance;

    public static void acquireWakeLock(Context appContext) {
        // Nothing is acquired without the WAKE_LOCK permission or with background mode off. The
        // parameter shadows the static appContext, which only the log call uses.
        if (!isWakeLockEnabledForBackground(appContext)) {
            String message = "isWakeLockEnabledForBackground is FALSE";
            Log.logDebugLine(NaoServiceManager.appContext, message);
            Log.writeToLog("com.telmeno.naosdk.managers.NaoServiceManager", "isWakeLockEnabledForBackground: false");
            return;
        }

        // Created lazily so repeated calls reuse the same lock instead of allocating a new one.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NAOSDK:PARTIAL_WAKE_LOCK");
        }

        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                Log.writeToLog("com.telmeno.naosdk.managers.NaoServiceManager", "[WAKELOCK] acquireWakeLock");
                Log.logDebugLine(NaoServiceManager.appContext, "acquireWakeLock");
                // Acquired without a timeout, so it stays held until releaseWakeLock is called.
                wakeLock.acquire();
                if (!wakeLock.isHeld()) {
                    Log.writeToLog("com.telmeno.naosdk.managers.NaoServiceManager", "Unable to hold wakeLock.");
                }
            }
        } else {
            Log.writeToLog("com.telmeno.naosdk.managers.NaoServiceManager", "wakeLock is null");
        }
    }

    public static NaoServiceManager getService() {
        return instance;
    }

    public static boolean isWakeLockEnabledForBackground(Context appContext) {
        return PermissionUtils.hasPermission(appContext, Manifest.permission.WAKE_LOCK) &&
                (ConnectivityHelper.isBackgroundEnabled(appContext));
    }

    public static void releaseWakeLock() {
        // Released only while held, since releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            Log.writeToLog("com.telmeno.naosdk.managers.NaoServiceManager","releaseWakeLock");
            Log.logDebugLine(NaoServiceManager.appContext, "[WAKELOCK] releaseWakeLock");
            wakeLock.release();
            if (wakeLock.isHeld()) {
                Log.writeToLog("com.telmeno.naosdk.managers.NaoServiceManager","Unable to release wakeLock.");
            }
        }
    }

    public static void startService(Context appContext, Class<?> clazz) {
        // Stores the application context so the binding is not tied to the caller, for example an
        // Activity.
        NaoServiceManager.appContext = appContext.getApplicationContext();
        Intent intent = new Intent(appContext, clazz);
        // BIND_AUTO_CREATE creates the service if it is not running; instance is set only later,
        // asynchronously, in onServiceConnected.
        NaoServiceManager.appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void stopService() {
        // Unbinding is skipped unless a connection was recorded; instance and bound are cleared
        // even when unbinding throws.
        if (appContext != null && bound) {
            try {
                appContext.unbindService(serviceConnection);
            }catch (IllegalArgumentException e) {
                Log.alwaysWarn(NaoServiceManager.class.getName(), "can't unbind nao service : " + e.toString());
            }
            instance = null;
            bound = false;
        }
    }

    ///////////////////////////////
    // begin non static things
    ///////////////////////////////

    public final NaoBinder binder = new NaoBinder();

    public NaoContext naoContext;

    public NaoContext getNaoContext() {
        // this here can give a null naoContext
        return naoContext;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.alwaysWarn(getClass().getName(), "onBind service ............. " );
        // Each onBind call builds a new NaoContext for this service.
        naoContext = new NaoContext(this);
        // save the service name to the preferences
        PrefHelper.put(this.getApplicationContext(), "[naosdk]service_name",  getClass().getName() );
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind will not be called when clients bind again.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.alwaysWarn(getClass().getName(), "onCreate service ............. " );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.alwaysWarn(getClass().getName(), "onStartCommand service ............. START_STICKY");
        // save the service name to the preferences
        PrefHelper.put(this.getApplicationContext(), "[naosdk]service_name",  getClass().getName() );
        // START_STICKY matters only if the service was started rather than just bound; the system
        // then recreates it after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ///////////////////////////////
    // begin subclasses
    ///////////////////////////////

    /**
     * Binder subclass
     */
    public final class NaoBinder extends Binder {

        public NaoServiceManager getOwner() {
            return NaoServiceManager.this;
        }
    }

    /**
     * Service connection listener
     */
    private final static class NaoServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.alwaysWarn(this.getClass().getName(), "onServiceConnected --> " + name.getPackageName() + " : " + name.getShortClassName());
            // The cast works only when the binder is the local NaoBinder, which requires the
            // service to run in the same process.
            NaoServiceManager.NaoBinder binder = (NaoBinder) service;
            NaoServiceManager.instance = binder.getOwner();
            bound = true;
            try {
                Context appContext = NaoServiceManager.instance.getApplicationContext();
                try {
                    IntentFilter filter = new IntentFilter("android.intent.action.ACTION_SHUTDOWN");
                    shutdownReceiver = new ShutdownReceiver();
                    // From API 33 the exported flag is passed explicitly; older versions use the
                    // two-argument call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        appContext.registerReceiver(shutdownReceiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        appContext.registerReceiver(shutdownReceiver, filter);
                    }
                } catch (Exception e) {
                    Log.alwaysWarn(NaoServiceManager.class.getName(), e.getMessage());
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.alwaysWarn(this.getClass().getName(), "onServiceDisconnected --> " + name.getPackageName() + " : " + name.getShortClassName());
            // Only bound is cleared here; instance keeps its value until stopService runs, and a
            // failing unregister is ignored.
            bound = false;
            try {
                NaoServiceManager.instance.getApplicationContext().unregisterReceiver(shutdownReceiver);
            } catch (Exception ignored) {
            }
        }
    }
}
