/*
 * Builds and owns the SDK runtime for one Android service. The constructor assembles a sensor
 * proxy factory, an HTTP helper, a message broker and device details, hands them to
 * INAOServiceManager.createInstance, and then applies any root URL and proxy already held in the
 * static fields. Most instance methods forward to the resulting service manager, while the static
 * methods forward to static calls on INAOServiceManager. The static rootURL and proxyConfig are
 * shared by every instance and read during construction, so they must be set before a context is
 * built to take effect on it. shutdown stops the services, ends sensor delivery and unbinds the
 * hosting service.
 */
package com.telmeno.naosdk.managers;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telmeno.helpers.ContextBridge;
import com.telmeno.helpers.HttpHelper;
import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.DeviceInfo;
import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.IDebugCallback;
import com.telmeno.naosdk.api.INAOServiceManager;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.LoggerNaoLocationListener;
import com.telmeno.naosdk.api.TMOBILETYPE;
import com.telmeno.naosdk.api.UuidMap;
import com.telmeno.naosdk.api.external.NAOSyncListener;
import com.telmeno.naosdk.api.external.TALERTLEVEL;
import com.telmeno.naosdk.api.external.TPOWERMODE;

import app.location2.GeofencingManager;
import app.location2.LocationRequester;
import app.mqtt.FileSynchroBroker;
import app.mqtt.MqttBroker;
import app.mqtt.SyncListenerAdapter;
import app.net2.PermissionUtils;
import app.net2.AndroidThreadFactory;
import app.sensors.SignificantMotionSensor;
import app.sensors.host.NaoSensorProxyFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NaoContext {

    /**
     * Holds a proxy endpoint and credentials; when proxyConfig points to an instance, the
     * constructor passes its four fields to httpHelper.setHttpProxy.
     */
    public static final class ProxySettings {
        public String proxyUser;
        public String proxyPassword;
        public String proxyHost;
        public int proxyPort;
    }

    /**
     * Records whether debug lines were already on when a START debug command arrived, so STOP
     * switches them off only if START was the one that turned them on.
     */
    public boolean logDebugWasEnabled = false;
    public final NaoSensorProxyFactory sensorsManager;
    public final INAOServiceManager serviceManager;
    public final HttpHelper httpHelper;
    public final MqttBroker listenerHub;
    /**
     * Set only by the Service constructor; getContext returns it, so it stays null for contexts
     * built straight from a ContextWrapper.
     */
    public Service service;


    public static boolean debugLogging = false;

    /**
     * Shared across instances; setRootURL updates it, and the constructor pushes a non-null value
     * into each new service manager.
     */
    public static String rootURL = null;
    public static ProxySettings proxyConfig = null;

    static {
        // A missing native library is logged but not rethrown, so the class still loads and any
        // failure surfaces later, at the native calls.
        try {
            System.loadLibrary("naojni");
        } catch (UnsatisfiedLinkError e) {
            Log.alwaysError("NaoContext", "naojni : library not found! -- " + e.toString());
        }
    }

    /**
     * Creates a context bound to the given service.
     *
     * @param service - the running service
     */
    public NaoContext(Service service) {
        // The full setup runs first and the service is recorded afterwards, so service is still
        // null while the other constructor runs.
        this((ContextWrapper) service);
        this.service = service;
    }

    public static String decrypt(String key) {
        return INAOServiceManager.decrypt(key);
    }

    public static String encrypt(String key) {
        return INAOServiceManager.encrypt(key);
    }

    public static ArrayList<GeofenceOS> getGeofenceGPS(String key, String pwd, LocationFix fix) {
        return INAOServiceManager.getGeofenceGPS(key, pwd, fix);
    }

    public static ArrayList<GeofenceOS> getPdbsMetaCircle(String geofenceName, String serverUrl, LocationFix aCurrentLocation) {
        return INAOServiceManager.getPdbsMetaCircle(geofenceName, serverUrl, aCurrentLocation);
    }

    public static String getRootURL() {
        // Null and empty both fall back to the default; for example, rootURL "" returns
        // INAOServiceManager.getDefaultRootURL().
        if(rootURL == null || rootURL.isEmpty()) {
            return INAOServiceManager.getDefaultRootURL();
        } else {
            return rootURL;
        }
    }

    public static String getSoftwareVersion() {
        return INAOServiceManager.getSoftwareVersion();
    }

    public static ArrayList<String> getUuidList(String urlCentralServe, String company) {
        return INAOServiceManager.getUuidList(urlCentralServe,company);
    }

    public static UuidMap getUuidMap(String sdkSite, String key) {
        return INAOServiceManager.getUuidMap(sdkSite, key);
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public final void finalize(){
    }

    public boolean fireButtonPressedAlert(String buttonPressedText, TALERTLEVEL alertLevel) {
        return serviceManager.fireButtonPressedAlert(buttonPressedText, alertLevel);
    }

    public ContextWrapper getContext() {
        // Returns the service field, not the wrapper passed to the constructor, so callers get
        // null unless the Service constructor was used.
        return service;
    }

    public TPOWERMODE getPowerMode() {
        return serviceManager.getPowerMode();
    }

    public NaoSensorProxyFactory getSensorsManager() {
        return sensorsManager;
    }

    public void registerLoggerListener(LoggerNaoLocationListener listener) {
        // The assignment replaces any earlier listener, since the sensor factory holds just one.
        sensorsManager.listener = listener;
    }


    public void setProxy(String host, int port, final String user, String password) {
        // Applies only to this context's helper; the static proxyConfig is left unchanged, so
        // contexts built later do not inherit this proxy.
        httpHelper.setHttpProxy(host,port,user,password,true);
    }

    public void setRootURL(String aRootURL) {
        // The shared static is updated before the current manager, so contexts created afterwards
        // pick up the same URL in their constructor.
        rootURL = aRootURL;
        serviceManager.setRootURL(aRootURL);
    }

    public void shutdown() {
        // Services are stopped before the sensors, so the manager is no longer running when
        // delivery is ended below.
        serviceManager.stopAndDestroyServices();
        NaoSensorProxyFactory sensors = sensorsManager;
        // Each sensor slot is null if that sensor was never created, so every quit is guarded
        // separately.
        if (sensors.wifiSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit wifi sensor  .....");
            sensors.wifiSensor.quitDelivery();
        }
        if (sensors.bleSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit ble sensor  .....");
            sensors.bleSensor.quitDelivery();
        }
        if (sensors.osLocationSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit osloc sensor  .....");
            sensors.osLocationSensor.quitDelivery();
        }
        if (sensors.memsSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit mems sensor  .....");
            sensors.memsSensor.quitDelivery();
        }
        if (sensors.memsMagnetoSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit mems magneto sensor  .....");
            sensors.memsMagnetoSensor.quitDelivery();
        }
        if (sensors.cellIdSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit wifi cellId sensor  .....");
            sensors.cellIdSensor.quitDelivery();
        }
        if (sensors.cellInfoSensor != null) {
            Log.alwaysWarn(NaoSensorProxyFactory.class.getName(), "quit cellInfo sensor  .....");
            sensors.cellInfoSensor.quitDelivery();
        }
        // Unbinding the hosting service comes last, after all sensor delivery has been quit.
        NaoServiceManager.stopService();
    }

    public void synchronizeData(String siteUuid, NAOSyncListener listener) {
        // Each overload wraps the caller's listener together with getContext() and differs only in
        // the manager call: one site, multi-site with a certificate flag, or an explicit list of
        // sites.
        SyncListenerAdapter mylistener = new SyncListenerAdapter(getContext(), listener);
        serviceManager.synchronizeData(siteUuid, mylistener);
    }

    public void synchronizeData(String siteUuid, NAOSyncListener listener, Boolean acceptUntrustedCert) {
        SyncListenerAdapter mylistener = new SyncListenerAdapter(getContext(), listener);
        serviceManager.synchronizeMultiSitesData(siteUuid, mylistener, acceptUntrustedCert);

    }
    public void synchronizeData(String siteUuid, NAOSyncListener listener, ArrayList<String> sitesUuid) {
        SyncListenerAdapter mylistener = new SyncListenerAdapter(getContext(), listener);
        serviceManager.synchronizeDataForSites(siteUuid, mylistener,sitesUuid);

    }

    public void writeToLog(String logtag, String message) {
        Log.alwaysWarn(logtag, message);
        // The forwarded line joins tag and message; for example, tag "SYNC" and message "done"
        // become "SYNC : done".
        String msg = logtag + " : " + message;
        this.serviceManager.writeToLog(msg);
    }

    public NaoContext(ContextWrapper context) {

        // Sensors are set up first because the factory is the first argument to createInstance;
        // its lock and context must exist before any sensor uses them.
        this.sensorsManager = new NaoSensorProxyFactory();
        sensorsManager.lock = new Object();
        sensorsManager.mContext = context;
        // The significant-motion sensor gets a back reference to the factory through hostSensor.
        if (sensorsManager.otherSensor == null) {
            sensorsManager.otherSensor = new SignificantMotionSensor(context);
            sensorsManager.otherSensor.hostSensor = sensorsManager;
        }

        httpHelper = new HttpHelper(context, true);

        listenerHub = new MqttBroker();
        listenerHub.context = context;
        // Publishes a weak reference to this broker through a static handler, so the handler does
        // not keep the broker alive; each new context replaces the handler.
        MqttBroker.CollectorHandler listenerRef = new MqttBroker.CollectorHandler();
        listenerRef.weakReference = new WeakReference<>(listenerHub);
        MqttBroker.handler = listenerRef;

        String externalFilesDir = "";
        try {
            // getExternalFilesDir can return null when storage is unavailable; the resulting
            // exception is caught and the path stays an empty string.
            externalFilesDir = context.getExternalFilesDir(".nao").getAbsolutePath();
        } catch (Exception e) {
            Log.alwaysWarn(this.getClass().getName(), "NaoContext.<init> : Attempt to invoke method  context.getExternalFilesDir(Constants.NAO_ROOT_DIRECTORY).getAbsolutePath()");
        }

        // device identifier: IMEI before Android 10, ANDROID_ID from Android 10 on
        String deviceId = "000000000000000";
        try {
            if (context == null) {
                Log.alwaysWarn(DeviceInfo.class.getName(), "AndroidDeviceInfo: Context null: defaulting fullIMEI to 000000000000000");
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 29 the IMEI is read only with READ_PHONE_STATE, and values shorter
                // than four characters are rejected. From API 29 ANDROID_ID is used. An older
                // device without the permission keeps the default.
                if (sdkInt < 29 && PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (imei != null && imei.length() >= 4) {
                        deviceId = imei;
                    } else {
                        Log.restricted(DeviceInfo.class.getName(), "IMEI could not be fetched; defaulting to  000000000000000");
                    }
                } else if (sdkInt >= 29) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } catch (Exception e) {
            Log.alwaysError(DeviceInfo.class.getName(), "AndroidDeviceInfo: issue getting IMEI. Set to: 000000000000000");
        }
        // Keeps the last four characters, which become the identifier passed to DeviceInfo.
        String deviceIdSuffix = deviceId.substring(deviceId.length() - 4);
        // Every character that is not a letter or digit becomes a dash; for example, model "Pixel
        // 7a (EU)" becomes "Pixel-7a--EU-".
        String deviceModel = Build.MODEL.replaceAll("[^A-Za-z0-9]", "-");
        // RELEASE is appended without a space; for example, "13" gives "Android13".
        String osVersion = "Android" + Build.VERSION.RELEASE;
        Log.alwaysWarn(DeviceInfo.class.getName(), "Device model : \"" + deviceModel + "\"");

        FileSynchroBroker fsb = new FileSynchroBroker(httpHelper);
        HttpHelper.ClientConfig config = new HttpHelper.ClientConfig();
        config.httpHelper = httpHelper;

        DeviceInfo deviceInfos = new DeviceInfo(TMOBILETYPE.MOBILE_ANDROID, deviceModel, deviceIdSuffix,
                System.getProperty("http.agent"), osVersion, context.getApplicationContext().getPackageName());
        Log.logDebugLine(context, "[CTXT] " + deviceInfos.getDeviceName() + deviceInfos.getDeviceIMEI() + " | " + deviceInfos.getOsVersion() + " | " + context.getApplicationContext().getPackageName());

        AndroidThreadFactory provider = new AndroidThreadFactory();
        new PrefHelper();
        PrefHelper.PREFContext prefContext = new PrefHelper.PREFContext();
        prefContext.context = context;
        // All collaborators are handed over in one call; the returned manager is the target of
        // most instance methods.
        serviceManager = INAOServiceManager.createInstance(
                sensorsManager,
                provider,
                fsb,
                listenerHub,
                config,
                prefContext,
                new ContextBridge.ContextHolder(context),
                deviceInfos,
                externalFilesDir
        );

        // Static settings made before this context existed are applied only now, once both the
        // manager and the helper exist.
        if (rootURL != null) {
            serviceManager.setRootURL(rootURL);
        }
        if (proxyConfig != null) {
            httpHelper.setHttpProxy(proxyConfig.proxyHost,proxyConfig.proxyPort,proxyConfig.proxyUser,proxyConfig.proxyPassword,true);
        }
        serviceManager.setDebugCallback(new IDebugCallback() {
            @Override
            public void onDebugCallback(String cmd) {
                // Only the text before the first underscore selects the action; for example,
                // "STOP_run2" runs the STOP branch, and an unknown first word does nothing.
                String[] split_CMD = cmd.split("_");
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                switch (split_CMD[0]) {
                    case "START":
                        logDebugWasEnabled = Log.isLogDebugLines();
                        Log.setLogDebugLines(true);
                        vibrator.vibrate(2000); // strong
                        break;
                    case "MARKER":
                        vibrator.vibrate(500); // short
                        break;
                    case "STOP":
                        if (!logDebugWasEnabled)
                            Log.setLogDebugLines(false);
                        vibrator.vibrate(1000); // long
                        break;
                }
            }
        });
        // Geofencing is wired last, after the root URL, proxy and debug callback are in place.
        serviceManager.createGPSGeofenceManager( new GeofencingManager(context), new LocationRequester(context));
    }
}
