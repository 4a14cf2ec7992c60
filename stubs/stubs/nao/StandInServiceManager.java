/*
 * STAND-IN for the positioning engine's native core (libnaojni), which is absent and is not rebuilt.
 * It is a plain stand-in that lets the project's code run: clients register and unregister, the
 * service starts and stops, settings are kept, but no location is ever computed, no geofence or
 * alert data exists and synchronizations fail with GENERIC_ERROR. The static methods answer the
 * engine's static natives; stubs/nao/native/naojni.c forwards the JNI calls here.
 */
package stubs.nao;

import com.telmeno.naosdk.api.CGeofencePolygon;
import com.telmeno.naosdk.api.DeviceInfo;
import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.ICallback;
import com.telmeno.naosdk.api.IConnectivityHelper;
import com.telmeno.naosdk.api.IDebugCallback;
import com.telmeno.naosdk.api.IGPSGeofencingManager;
import com.telmeno.naosdk.api.IHttpHelper;
import com.telmeno.naosdk.api.IMeasureLogger;
import com.telmeno.naosdk.api.IMqttBroker;
import com.telmeno.naosdk.api.INAOAnalyticsClient;
import com.telmeno.naosdk.api.INAOBeaconConfClient;
import com.telmeno.naosdk.api.INAOBeaconReportingClient;
import com.telmeno.naosdk.api.INAOCoverageClient;
import com.telmeno.naosdk.api.INAOGeofencingClient;
import com.telmeno.naosdk.api.INAOInternalClient;
import com.telmeno.naosdk.api.INAOLocationClient;
import com.telmeno.naosdk.api.INAOProximityClient;
import com.telmeno.naosdk.api.INAOServiceManager;
import com.telmeno.naosdk.api.INAOSyncListener;
import com.telmeno.naosdk.api.INAOTrackingClient;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.IOSLocationRequester;
import com.telmeno.naosdk.api.IPlatformThreadFactory;
import com.telmeno.naosdk.api.IPrefHelper;
import com.telmeno.naosdk.api.IReplayCallback;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.ISensorProxyFactory;
import com.telmeno.naosdk.api.ISensorRequestListener;
import com.telmeno.naosdk.api.ISynchroBroker;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.api.UuidMap;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOGeofenceData;
import com.telmeno.naosdk.api.external.NAORegionGroup;
import com.telmeno.naosdk.api.external.NaoAlert;
import com.telmeno.naosdk.api.external.TALERTLEVEL;
import com.telmeno.naosdk.api.external.TPOWERMODE;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInServiceManager extends INAOServiceManager {
    private static final String NO_ENGINE = "positioning engine stand-in: no engine";

    public final ISensorProxyFactory sensorProxyFactory;
    public final String rootPath;
    public final Map<Object, ISensorRequestListener> clients = new LinkedHashMap<>();
    public final Map<TSENSORTYPE, Integer> receivedSamples = new EnumMap<>(TSENSORTYPE.class);
    public final Map<TSENSORTYPE, Boolean> sensorBypass = new EnumMap<>(TSENSORTYPE.class);
    public boolean running;
    public boolean sleeping;
    public boolean autoStartStop;
    public int motionEvent;
    public int mainLoopSleepIntervalMs;
    public int minTimeBetweenSyncs;
    public String rootUrl = "";
    public String instanceId = "";
    public TPOWERMODE powerMode = TPOWERMODE.HIGH;
    public IReplayCallback replayCallback;
    public IDebugCallback debugCallback;
    public IGPSGeofencingManager gpsGeofencingManager;
    public IOSLocationRequester osLocationRequester;

    public final ISensorObserver sensorObserver = new ISensorObserver() {
        @Override
        public void notifyOfNewData(TSENSORTYPE sensorType, byte[] data) {
            synchronized (receivedSamples) {
                Integer count = receivedSamples.get(sensorType);
                receivedSamples.put(sensorType, count == null ? 1 : count + 1);
            }
        }
    };

    public final IMeasureLogger measureLogger = new IMeasureLogger() {
        private boolean logging;

        @Override
        public String getLogFileName() {
            return "";
        }

        @Override
        public boolean isLoggingMeasurements() {
            return logging;
        }

        @Override
        public String makeLogFileName() {
            return "";
        }

        @Override
        public void onNewUserLoc(LocationFix location, int durationMS) {
        }

        @Override
        public void setMemsRecording(boolean enable) {
        }

        @Override
        public void startLoggingMeasurements(String debugFolder, boolean keepLog) {
            logging = true;
        }

        @Override
        public void stopLoggingMeasurements() {
            logging = false;
        }
    };

    /** Location answers are dropped: without an engine there is no geofence to compute. */
    public final IOSLocationRequestListener ignoredLocationResponses = new IOSLocationRequestListener() {
        @Override
        public void onLocationResponse(LocationFix fix, String requestId) {
        }
    };

    public StandInServiceManager(ISensorProxyFactory sensorProxyFactory, String rootPath) {
        this.sensorProxyFactory = sensorProxyFactory;
        this.rootPath = rootPath == null ? "" : rootPath;
    }

    // ---- the engine's static natives ----

    public static INAOServiceManager createInstance(ISensorProxyFactory sensorProxyFactory, IPlatformThreadFactory threadFactory,
            ISynchroBroker synchroBroker, IMqttBroker mqttBroker, IHttpHelper httpHelper, IPrefHelper prefHelper,
            IConnectivityHelper connectivityHelper, DeviceInfo deviceInfo, String rootPath) {
        return new StandInServiceManager(sensorProxyFactory, rootPath);
    }

    /** No engine cipher exists here: values pass unchanged. */
    public static String encrypt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String encryptWithApikey(String value, String apiKey) {
        return value;
    }

    public static String decryptWithApikey(String value, String apiKey) {
        return value;
    }

    public static String decryptJsonMsgpackWithApikey(String value, String apiKey) {
        return "";
    }

    public static String getSoftwareVersion() {
        return "stand-in";
    }

    public static String getDefaultRootURL() {
        return "";
    }

    public static String getAPIKeyRelDirectory(String apiKey) {
        return apiKey;
    }

    public static boolean needsToCopyAssets(String assetsVersion, String rootPath, String apiKey) {
        return false;
    }

    public static ArrayList<GeofenceOS> getPdbsMetaCircle(String name, String serverUrl, LocationFix location) {
        return new ArrayList<>();
    }

    public static ArrayList<GeofenceOS> getGeofenceGPS(String rootPath, String provider, LocationFix location) {
        return new ArrayList<>();
    }

    public static ArrayList<NaoAlert> parseAlertsFromFile(String path, String apiKey) {
        return new ArrayList<>();
    }

    public static ArrayList<NAORegionGroup> parseRegionGroupsFromFile(String path, String apiKey) {
        return new ArrayList<>();
    }

    /** The text of the file at path, or an empty string when it cannot be read. */
    public static String getAppJsonStringFromPath(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public static String getAppJsonStringFromRootPath(String rootPath, String apiKey) {
        return getAppJsonStringFromPath(rootPath + File.separator + apiKey + File.separator + "app.json");
    }

    public static ArrayList<String> getUuidList(String rootPath, String apiKey) {
        return new ArrayList<>();
    }

    public static UuidMap getUuidMap(String site, String apiKey) {
        return new UuidMap();
    }

    public static UuidMap getDefaultUuidMap() {
        return new UuidMap();
    }

    // ---- clients ----

    private boolean register(Object client, ISensorRequestListener listener) {
        synchronized (clients) {
            clients.put(client, listener);
        }
        return true;
    }

    private boolean unregister(Object client) {
        synchronized (clients) {
            return clients.remove(client) != null;
        }
    }

    private boolean registered(Object client) {
        synchronized (clients) {
            return clients.containsKey(client);
        }
    }

    @Override public boolean registerGeofencingClient(INAOGeofencingClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerLocationClient(INAOLocationClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerTrackingClient(INAOTrackingClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerAnalyticsClient(INAOAnalyticsClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerProximityClient(INAOProximityClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerBeaconReportingClient(INAOBeaconReportingClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerCoverageClient(INAOCoverageClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerBeaconConfSynchroClient(String key, INAOBeaconConfClient c, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean registerInternalClient(INAOInternalClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean restartLocationService(INAOLocationClient c, String key, ISensorRequestListener l) { return register(c, l); }
    @Override public boolean unregisterGeofencingClient(INAOGeofencingClient c) { return unregister(c); }
    @Override public boolean unregisterLocationClient(INAOLocationClient c) { return unregister(c); }
    @Override public boolean unregisterTrackingClient(INAOTrackingClient c) { return unregister(c); }
    @Override public boolean unregisterAnalyticsClient(INAOAnalyticsClient c) { return unregister(c); }
    @Override public boolean unregisterProximityClient(INAOProximityClient c) { return unregister(c); }
    @Override public boolean unregisterBeaconReportingClient(INAOBeaconReportingClient c) { return unregister(c); }
    @Override public boolean unregisterCoverageClient(INAOCoverageClient c) { return unregister(c); }
    @Override public boolean unregisterBeaconConfSynchroClient(INAOBeaconConfClient c) { return unregister(c); }
    @Override public boolean unregisterInternalClient(INAOInternalClient c) { return unregister(c); }

    @Override
    public boolean hasServiceClients(String serviceType) {
        synchronized (clients) {
            return !clients.isEmpty();
        }
    }

    @Override public boolean setAnalyticsClientPowerMode(TPOWERMODE m, INAOAnalyticsClient c) { powerMode = m; return registered(c); }
    @Override public boolean setBeaconProximityClientPowerMode(TPOWERMODE m, INAOProximityClient c) { powerMode = m; return registered(c); }
    @Override public boolean setBeaconReportingClientPowerMode(TPOWERMODE m, INAOBeaconReportingClient c) { powerMode = m; return registered(c); }
    @Override public boolean setCoverageClientPowerMode(TPOWERMODE m, INAOCoverageClient c) { powerMode = m; return registered(c); }
    @Override public boolean setGeofencingClientPowerMode(TPOWERMODE m, INAOGeofencingClient c) { powerMode = m; return registered(c); }
    @Override public boolean setLocationClientPowerMode(TPOWERMODE m, INAOLocationClient c) { powerMode = m; return registered(c); }
    @Override public boolean setTrackingClientPowerMode(TPOWERMODE m, INAOTrackingClient c) { powerMode = m; return registered(c); }
    @Override public TPOWERMODE getPowerMode() { return powerMode; }

    // ---- lifecycle ----

    @Override public void start() { running = true; }
    @Override public void stop() { running = false; }
    @Override public boolean isRunning() { return running; }
    @Override public void sleepServices(long durationMs) { sleeping = true; }
    @Override public void wakeServices() { sleeping = false; }
    @Override public void resetServices() { }
    @Override public void setAutoStartStop(boolean enabled) { autoStartStop = enabled; }
    @Override public void setMotionEvent(int event) { motionEvent = event; }
    @Override public void setMainLoopSleepIntervalMs(int ms) { mainLoopSleepIntervalMs = ms; }
    @Override public void setSensorBypass(TSENSORTYPE type, boolean bypass) { sensorBypass.put(type, bypass); }

    @Override
    public void stopAndDestroyServices() {
        running = false;
        synchronized (clients) {
            clients.clear();
        }
    }

    @Override
    public String getServiceState() {
        synchronized (clients) {
            return "{RUNNING:" + running + ",CLIENTS:" + clients.size() + "}";
        }
    }

    @Override public String getClientServiceStatus() { return getServiceState(); }

    // ---- data the engine would compute ----

    private static void failSync(INAOSyncListener listener) {
        if (listener != null) {
            listener.onSyncFailure(NAOERRORCODE.GENERIC_ERROR, NO_ENGINE);
        }
    }

    @Override public void synchronizeData(String key, INAOSyncListener l) { failSync(l); }
    @Override public void synchronizeDataForSites(String key, INAOSyncListener l, ArrayList<String> sites) { failSync(l); }
    @Override public void synchronizePdbsForSites(String key, INAOSyncListener l, ArrayList<String> sites) { failSync(l); }
    @Override public void synchronizeMultiSitesData(String key, INAOSyncListener l, boolean previousSites) { failSync(l); }

    @Override public String getCurrentSiteId() { return ""; }
    @Override public String getCurrentSiteCode() { return ""; }
    @Override public ArrayList<String> getCurrentGroupCode() { return new ArrayList<>(); }
    @Override public ArrayList<String> getCurrentZoneCode() { return new ArrayList<>(); }
    @Override public LocationFix getLastKnownLocation() { return null; }
    @Override public boolean isBeaconOnSite(String beacon) { return false; }
    @Override public ArrayList<CGeofencePolygon> getGeofencePolygons(String id) { return new ArrayList<>(); }
    @Override public ArrayList<NAOGeofenceData> getRegionsWithAlerts() { return new ArrayList<>(); }
    @Override public NAOGeofenceData getGeofenceData(int id) { return null; }
    @Override public boolean hasTriggeredEnterSite() { return false; }
    @Override public boolean hasTriggeredEnterCoverage() { return false; }
    @Override public boolean fireButtonPressedAlert(String alertId, TALERTLEVEL level) { return false; }
    @Override public boolean isCurrentBeaconConfMissionInProgress() { return false; }
    @Override public String getDatabaseVersions() { return "stand-in"; }
    @Override public String getAppJsonString() { return ""; }
    @Override public String getAppJsonStringByApikey(String apiKey) { return getAppJsonStringFromRootPath(rootPath, apiKey); }

    // ---- settings and files ----

    @Override public boolean isEncryptionEnabled() { return false; }
    @Override public void setRootURL(String url) { rootUrl = url == null ? "" : url; }
    @Override public String getRootURL() { return rootUrl; }
    @Override public void setInstanceID(String id) { instanceId = id == null ? "" : id; }
    @Override public String getInstanceID() { return instanceId; }
    @Override public void setMinTimeBetweenSyncs(int seconds) { minTimeBetweenSyncs = seconds; }
    @Override public int getMinTimeBetweenSyncs() { return minTimeBetweenSyncs; }
    @Override public String getRootDir() { return rootPath; }
    @Override public String getAppFilePath(String name) { return rootPath + File.separator + name; }
    @Override public String getAppLocalDir(String apiKey) { return rootPath + File.separator + apiKey; }

    // ---- sensors, logs, replay, geofences ----

    @Override public ISensorObserver getSensorObserver() { return sensorObserver; }
    @Override public IMeasureLogger getMeasureLogger() { return measureLogger; }
    @Override public void clearMeasurementsList() { }
    @Override public boolean isLoggingAllowed() { return false; }
    @Override public void writeToLog(String message) { android.util.Log.i("NaoStandIn", message); }
    @Override public void stopServiceLog() { }
    @Override public void uploadNAOLogInfo(String key) { }

    @Override
    public void uploadNAOLogDirectory(String key, String directory, ICallback callback) {
        if (callback != null) {
            callback.onFailure(NO_ENGINE);
        }
    }

    @Override public void setReplayCallback(IReplayCallback callback) { replayCallback = callback; }
    @Override public void setDebugCallback(IDebugCallback callback) { debugCallback = callback; }
    @Override public boolean isReplayRunning() { return false; }
    @Override public void startReplay(String path, int fromRecord, float speed) { }
    @Override public void stopReplay() { }

    @Override
    public void createGPSGeofenceManager(IGPSGeofencingManager manager, IOSLocationRequester requester) {
        gpsGeofencingManager = manager;
        osLocationRequester = requester;
    }

    @Override public IOSLocationRequestListener getGeofencingOSManager() { return ignoredLocationResponses; }
    @Override public IOSLocationRequestListener getPdbsManager() { return ignoredLocationResponses; }
}
