/*
 * Defines the Java face of a native service manager: an abstract API for registering and
 * unregistering client callbacks by kind, controlling the services' lifecycle, synchronizing data,
 * running replays and querying site, geofence and power state, plus static native helpers that
 * need no instance. The nested CppProxy implements every abstract method by passing its stored
 * native handle, followed by the caller's arguments in the same order, to a matching private
 * native method, so all behaviour and state live on the native side. The static native
 * createInstance takes the platform helpers, device info and a root path and returns an object of
 * the abstract type for callers to work through. CppProxy releases its native object through
 * destroy or finalization, and an atomic flag lets that release happen only once.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOGeofenceData;
import com.telmeno.naosdk.api.external.NAORegionGroup;
import com.telmeno.naosdk.api.external.NaoAlert;
import com.telmeno.naosdk.api.external.TALERTLEVEL;
import com.telmeno.naosdk.api.external.TPOWERMODE;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every instance method here is abstract and every other member is static native, so the class
 * holds no Java state of its own. CppProxy below implements all the abstract methods, which lets a
 * maintainer add an operation only by adding it here, in CppProxy and as a native method together.
 */
public abstract class INAOServiceManager {
    /**
     * Each register method takes a client callback, a string (named registerName in CppProxy) and
     * an ISensorRequestListener, and returns the boolean produced by native code. The Java layer
     * adds no checks, so a null client, name or listener reaches native code as it is.
     */
    public abstract boolean registerGeofencingClient(INAOGeofencingClient inaoGeofencingClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean registerLocationClient(INAOLocationClient inaoLocationClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean registerTrackingClient(INAOTrackingClient inaoTrackingClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean registerAnalyticsClient(INAOAnalyticsClient inaoAnalyticsClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean registerProximityClient(INAOProximityClient inaoProximityClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean registerBeaconReportingClient(INAOBeaconReportingClient inaoBeaconReportingClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean registerCoverageClient(INAOCoverageClient inaoCoverageClient, String str, ISensorRequestListener iSensorRequestListener);

    /**
     * Here the name string comes first and the client second, unlike the other register methods.
     * CppProxy keeps this order when forwarding, so the native function receives the name before
     * the client.
     */
    public abstract boolean registerBeaconConfSynchroClient(String str, INAOBeaconConfClient inaoBeaconConfClient, ISensorRequestListener iSensorRequestListener);

    /**
     * Unregistering passes only the client object, without the name given at registration. Nothing
     * in Java tracks which clients are registered, so the boolean result comes entirely from
     * native code.
     */
    public abstract boolean unregisterGeofencingClient(INAOGeofencingClient inaoGeofencingClient);

    public abstract boolean unregisterLocationClient(INAOLocationClient inaoLocationClient);

    public abstract boolean unregisterTrackingClient(INAOTrackingClient inaoTrackingClient);

    public abstract boolean unregisterAnalyticsClient(INAOAnalyticsClient inaoAnalyticsClient);

    public abstract boolean unregisterProximityClient(INAOProximityClient inaoProximityClient);

    public abstract boolean unregisterBeaconReportingClient(INAOBeaconReportingClient inaoBeaconReportingClient);

    public abstract boolean unregisterCoverageClient(INAOCoverageClient inaoCoverageClient);

    public abstract boolean unregisterBeaconConfSynchroClient(INAOBeaconConfClient inaoBeaconConfClient);

    /**
     * The long argument is named sleep_ms in CppProxy and is forwarded as a long without
     * narrowing. For example, sleepServices(5000) reaches native_sleepServices as (nativeRef,
     * 5000).
     */
    public abstract void sleepServices(long j);

    public abstract void wakeServices();

    /**
     * All four synchronize methods return void, so any outcome can reach the caller only through
     * the INAOSyncListener. The first string is named password in CppProxy. The two list variants
     * add site ids, and synchronizeMultiSitesData adds a flag named verify_password.
     */
    public abstract void synchronizeData(String str, INAOSyncListener inaoSyncListener);

    public abstract void synchronizeDataForSites(String str, INAOSyncListener inaoSyncListener, ArrayList<String> arrayList);

    public abstract void synchronizePdbsForSites(String str, INAOSyncListener inaoSyncListener, ArrayList<String> arrayList);

    public abstract void synchronizeMultiSitesData(String str, INAOSyncListener inaoSyncListener, boolean z);

    /**
     * start, stop, stopAndDestroyServices and resetServices act only through native calls on the
     * same handle. None of them releases the native object behind CppProxy; in Java, only destroy
     * does that.
     */
    public abstract void start();

    public abstract void stop();

    public abstract void stopAndDestroyServices();

    public abstract void resetServices();

    public abstract String getCurrentSiteId();

    /**
     * Group and zone codes come back as ArrayList<String>, so more than one code can be current at
     * once, while the site id and site code are single strings.
     */
    public abstract ArrayList<String> getCurrentGroupCode();

    public abstract ArrayList<String> getCurrentZoneCode();

    public abstract void stopServiceLog();

    public abstract boolean isRunning();

    public abstract LocationFix getLastKnownLocation();

    public abstract boolean isEncryptionEnabled();

    /**
     * Static native methods need no instance and no handle, so encrypt, decrypt and the version
     * and URL queries can be called without a service manager. Like every native method, they
     * throw UnsatisfiedLinkError if no loaded native library provides them.
     */
    public static native String encrypt(String str);

    public static native String decrypt(String str);

    public static native String getSoftwareVersion();

    public static native String getDefaultRootURL();

    public static native String getAPIKeyRelDirectory(String str);

    public static native boolean needsToCopyAssets(String str, String str2, String str3);

    /**
     * setRootURL and getRootURL act on one instance through its handle, while the static
     * getDefaultRootURL needs none. A value set here can be read back only as far as native code
     * stores it, because Java keeps no copy.
     */
    public abstract void setRootURL(String str);

    public abstract String getRootURL();

    public abstract void setInstanceID(String str);

    public abstract String getInstanceID();

    public abstract void setSensorBypass(TSENSORTYPE tsensortype, boolean z);

    /**
     * The int is forwarded without range checks, so zero or negative intervals reach native code
     * unchanged.
     */
    public abstract void setMainLoopSleepIntervalMs(int i);

    public abstract String getServiceState();

    public abstract ISensorObserver getSensorObserver();

    /**
     * setReplayCallback and setDebugCallback hand Java callback objects to native code. CppProxy
     * keeps no field for them, so any reference that outlives the call is held natively.
     */
    public abstract void setReplayCallback(IReplayCallback iReplayCallback);

    public abstract void setDebugCallback(IDebugCallback iDebugCallback);

    public abstract IMeasureLogger getMeasureLogger();

    public abstract boolean isReplayRunning();

    /**
     * CppProxy names the arguments filePath, speed and startTime. speed is an int and startTime a
     * float, and both are forwarded without validation. isReplayRunning and stopReplay query and
     * end replay through the same handle.
     */
    public abstract void startReplay(String str, int i, float f);

    public abstract void stopReplay();

    /**
     * Passes two Java callbacks to native code. getGeofencingOSManager and getPdbsManager return
     * IOSLocationRequestListener objects produced natively, not objects built in Java.
     */
    public abstract void createGPSGeofenceManager(IGPSGeofencingManager iGPSGeofencingManager, IOSLocationRequester iOSLocationRequester);

    public abstract IOSLocationRequestListener getGeofencingOSManager();

    public abstract IOSLocationRequestListener getPdbsManager();

    public abstract void uploadNAOLogInfo(String str);

    /**
     * Returns void and takes an ICallback, so that callback is the only channel back to the
     * caller. uploadNAOLogInfo takes just one string and has no callback at all.
     */
    public abstract void uploadNAOLogDirectory(String str, String str2, ICallback iCallback);

    public abstract boolean isBeaconOnSite(String str);

    /**
     * This static method and getGeofenceGPS take two strings and a LocationFix and return
     * GeofenceOS lists without any instance. getGeofencePolygons, by contrast, is an instance
     * method that goes through the handle.
     */
    public static native ArrayList<GeofenceOS> getPdbsMetaCircle(String str, String str2, LocationFix locationFix);

    public abstract ArrayList<CGeofencePolygon> getGeofencePolygons(String str);

    public static native ArrayList<GeofenceOS> getGeofenceGPS(String str, String str2, LocationFix locationFix);

    /**
     * The instance getters read JSON through the handle, with or without an apikey string. The
     * static getAppJsonStringFromPath and getAppJsonStringFromRootPath below work from paths
     * alone.
     */
    public abstract String getAppJsonString();

    public abstract String getAppJsonStringByApikey(String str);

    public abstract String getRootDir();

    public abstract String getDatabaseVersions();

    public abstract boolean hasTriggeredEnterSite();

    public abstract boolean hasTriggeredEnterCoverage();

    /**
     * The setter and getter forward an int each way. Java caches nothing, so
     * getMinTimeBetweenSyncs always asks native code rather than echoing the last value set here.
     */
    public abstract void setMinTimeBetweenSyncs(int i);

    public abstract int getMinTimeBetweenSyncs();

    public abstract String getCurrentSiteCode();

    public abstract void writeToLog(String str);

    public abstract String getAppFilePath(String str);

    public abstract String getAppLocalDir(String str);

    public abstract boolean isLoggingAllowed();

    public abstract void clearMeasurementsList();

    /**
     * Follows the same client, name, listener shape as the other registrations.
     * unregisterInternalClient likewise takes only the client object.
     */
    public abstract boolean registerInternalClient(INAOInternalClient inaoInternalClient, String str, ISensorRequestListener iSensorRequestListener);

    public abstract boolean unregisterInternalClient(INAOInternalClient inaoInternalClient);

    public abstract boolean isCurrentBeaconConfMissionInProgress();

    public abstract String getClientServiceStatus();

    public abstract void setAutoStartStop(boolean z);

    /**
     * The int is passed through raw. Java defines no constants or bounds for it here, so its
     * meaning is fixed on the native side.
     */
    public abstract void setMotionEvent(int i);

    /**
     * Takes an alert id string and a TALERTLEVEL, and returns the native boolean unchanged.
     */
    public abstract boolean fireButtonPressedAlert(String str, TALERTLEVEL talertlevel);

    public abstract ArrayList<NAOGeofenceData> getRegionsWithAlerts();

    /**
     * The int index is forwarded without bounds checks. Whatever native code does with an
     * out-of-range index decides the result.
     */
    public abstract NAOGeofenceData getGeofenceData(int i);

    public abstract boolean hasServiceClients(String str);

    /**
     * Each setter takes the mode first and the client object second, and applies to one client
     * kind. getPowerMode takes no client and returns a single TPOWERMODE from native code.
     */
    public abstract boolean setAnalyticsClientPowerMode(TPOWERMODE tpowermode, INAOAnalyticsClient inaoAnalyticsClient);

    public abstract boolean setBeaconProximityClientPowerMode(TPOWERMODE tpowermode, INAOProximityClient inaoProximityClient);

    public abstract boolean setBeaconReportingClientPowerMode(TPOWERMODE tpowermode, INAOBeaconReportingClient inaoBeaconReportingClient);

    public abstract boolean setCoverageClientPowerMode(TPOWERMODE tpowermode, INAOCoverageClient inaoCoverageClient);

    public abstract boolean setGeofencingClientPowerMode(TPOWERMODE tpowermode, INAOGeofencingClient inaoGeofencingClient);

    public abstract boolean setLocationClientPowerMode(TPOWERMODE tpowermode, INAOLocationClient inaoLocationClient);

    public abstract boolean setTrackingClientPowerMode(TPOWERMODE tpowermode, INAOTrackingClient inaoTrackingClient);

    public abstract TPOWERMODE getPowerMode();

    /**
     * Has the same argument shape as registerLocationClient, and the boolean comes straight from
     * native code.
     */
    public abstract boolean restartLocationService(INAOLocationClient inaoLocationClient, String str, ISensorRequestListener iSensorRequestListener);

    /**
     * Holds one native handle, fixed at construction, and forwards every call to a private native
     * method with that handle as the first argument. It adds no locking, caching or argument
     * checks beyond the nonzero-handle test in the constructor, so concurrency and validation rest
     * with native code.
     */
    public static final class CppProxy extends INAOServiceManager {
        // Handle to the native C++ object
        private final long nativeRef;
        /**
         * Starts false and is flipped to true by destroy. It is public, so callers can read
         * whether the native object has been released. Being final, the reference itself cannot be
         * swapped.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so new CppProxy is usable only inside INAOServiceManager and
         * its nested class. Rejecting zero with a RuntimeException means nativeRef is nonzero for
         * the life of every constructed proxy.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet(true) returns the previous value atomically. Among any number of repeated or
         * concurrent calls, only the first sees false and goes on to nativeDestroy. For example,
         * calling destroy() and then letting finalize() run calls nativeDestroy once, because the
         * second call returns early.
         */
        public void destroy() {
            if (destroyed.getAndSet(true))
                return;
            // Passes the same handle that every forwarding method uses. The field is final, so it
            // keeps its value after this call.
            nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            destroy();
            // Runs after destroy, so the native release happens before the inherited finalizer.
            // Object.finalize itself does nothing.
            super.finalize();
        }

        @Override
        public boolean registerCoverageClient(INAOCoverageClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerCoverageClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean registerBeaconConfSynchroClient(String registerName, INAOBeaconConfClient notifier, ISensorRequestListener requestListener) {
            // Keeps the name-first order of the abstract signature when forwarding to
            // native_registerBeaconConfSynchroClient.
            return native_registerBeaconConfSynchroClient(this.nativeRef, registerName, notifier, requestListener);
        }

        @Override
        public boolean unregisterGeofencingClient(INAOGeofencingClient observer) {
            return native_unregisterGeofencingClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterLocationClient(INAOLocationClient observer) {
            return native_unregisterLocationClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterTrackingClient(INAOTrackingClient observer) {
            return native_unregisterTrackingClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterAnalyticsClient(INAOAnalyticsClient observer) {
            return native_unregisterAnalyticsClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterProximityClient(INAOProximityClient observer) {
            return native_unregisterProximityClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterBeaconReportingClient(INAOBeaconReportingClient observer) {
            return native_unregisterBeaconReportingClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterCoverageClient(INAOCoverageClient observer) {
            return native_unregisterCoverageClient(this.nativeRef, observer);
        }

        @Override
        public boolean unregisterBeaconConfSynchroClient(INAOBeaconConfClient observer) {
            return native_unregisterBeaconConfSynchroClient(this.nativeRef, observer);
        }

        @Override
        public void sleepServices(long sleep_ms) {
            // Both the parameter and the native argument are long, so the duration passes through
            // without conversion.
            native_sleepServices(this.nativeRef, sleep_ms);
        }

        @Override
        public void wakeServices() {
            native_wakeServices(this.nativeRef);
        }

        @Override
        public void synchronizeData(String password, INAOSyncListener listener) {
            // Void, like the native method it calls, so any outcome arrives through listener. The
            // password string is handed over as is.
            native_synchronizeData(this.nativeRef, password, listener);
        }

        @Override
        public void synchronizeDataForSites(String password, INAOSyncListener listener, ArrayList<String> siteIdlist) {
            // siteIdlist is passed as the same ArrayList object. Java makes no copy before the
            // native call.
            native_synchronizeDataForSites(this.nativeRef, password, listener, siteIdlist);
        }

        @Override
        public void synchronizePdbsForSites(String password, INAOSyncListener listener, ArrayList<String> siteIdlist) {
            native_synchronizePdbsForSites(this.nativeRef, password, listener, siteIdlist);
        }

        @Override
        public void synchronizeMultiSitesData(String password, INAOSyncListener listener, boolean verify_password) {
            // The verify_password flag is forwarded untouched next to the password.
            native_synchronizeMultiSitesData(this.nativeRef, password, listener, verify_password);
        }

        @Override
        public void start() {
            native_start(this.nativeRef);
        }

        @Override
        public void stop() {
            native_stop(this.nativeRef);
        }

        @Override
        public void stopAndDestroyServices() {
            // Acts on services only through the handle. The destroyed flag is left alone, and
            // destroy must still be called to free the native object.
            native_stopAndDestroyServices(this.nativeRef);
        }

        @Override
        public void resetServices() {
            native_resetServices(this.nativeRef);
        }

        @Override
        public String getCurrentSiteId() {
            return native_getCurrentSiteId(this.nativeRef);
        }

        @Override
        public ArrayList<String> getCurrentGroupCode() {
            return native_getCurrentGroupCode(this.nativeRef);
        }

        @Override
        public ArrayList<String> getCurrentZoneCode() {
            return native_getCurrentZoneCode(this.nativeRef);
        }

        @Override
        public void stopServiceLog() {
            native_stopServiceLog(this.nativeRef);
        }

        @Override
        public boolean isRunning() {
            return native_isRunning(this.nativeRef);
        }

        @Override
        public LocationFix getLastKnownLocation() {
            return native_getLastKnownLocation(this.nativeRef);
        }

        @Override
        public boolean isEncryptionEnabled() {
            return native_isEncryptionEnabled(this.nativeRef);
        }

        @Override
        public void setRootURL(String rootURL) {
            native_setRootURL(this.nativeRef, rootURL);
        }

        @Override
        public String getRootURL() {
            return native_getRootURL(this.nativeRef);
        }

        @Override
        public void setInstanceID(String instanceID) {
            native_setInstanceID(this.nativeRef, instanceID);
        }

        @Override
        public String getInstanceID() {
            return native_getInstanceID(this.nativeRef);
        }

        @Override
        public void setSensorBypass(TSENSORTYPE type, boolean status) {
            // The sensor type and status flag are passed in the same order as the abstract
            // signature.
            native_setSensorBypass(this.nativeRef, type, status);
        }

        @Override
        public void setMainLoopSleepIntervalMs(int intervalMs) {
            // No clamping: setMainLoopSleepIntervalMs(0) reaches native code as (nativeRef, 0).
            native_setMainLoopSleepIntervalMs(this.nativeRef, intervalMs);
        }

        @Override
        public String getServiceState() {
            return native_getServiceState(this.nativeRef);
        }

        @Override
        public ISensorObserver getSensorObserver() {
            return native_getSensorObserver(this.nativeRef);
        }

        @Override
        public void setReplayCallback(IReplayCallback iReplayCallback_) {
            native_setReplayCallback(this.nativeRef, iReplayCallback_);
        }

        @Override
        public void setDebugCallback(IDebugCallback iDebugCallback_) {
            native_setDebugCallback(this.nativeRef, iDebugCallback_);
        }

        @Override
        public IMeasureLogger getMeasureLogger() {
            return native_getMeasureLogger(this.nativeRef);
        }

        @Override
        public boolean isReplayRunning() {
            return native_isReplayRunning(this.nativeRef);
        }

        @Override
        public void startReplay(String filePath, int speed, float startTime) {
            // Example: startReplay(path, 2, 10.5f) reaches native code as (nativeRef, path, 2,
            // 10.5f).
            native_startReplay(this.nativeRef, filePath, speed, startTime);
        }

        @Override
        public void stopReplay() {
            native_stopReplay(this.nativeRef);
        }

        @Override
        public void createGPSGeofenceManager(IGPSGeofencingManager gpsGeofencingListener_, IOSLocationRequester locationRequestListener) {
            native_createGPSGeofenceManager(this.nativeRef, gpsGeofencingListener_, locationRequestListener);
        }

        @Override
        public IOSLocationRequestListener getGeofencingOSManager() {
            return native_getGeofencingOSManager(this.nativeRef);
        }

        @Override
        public IOSLocationRequestListener getPdbsManager() {
            return native_getPdbsManager(this.nativeRef);
        }

        @Override
        public void uploadNAOLogInfo(String message) {
            native_uploadNAOLogInfo(this.nativeRef, message);
        }

        @Override
        public void uploadNAOLogDirectory(String message, String message2, ICallback callback) {
            // Both strings and the callback are forwarded in order. The method returns void, so
            // completion can only be reported through callback.
            native_uploadNAOLogDirectory(this.nativeRef, message, message2, callback);
        }

        @Override
        public boolean isBeaconOnSite(String beaconId) {
            return native_isBeaconOnSite(this.nativeRef, beaconId);
        }

        @Override
        public ArrayList<CGeofencePolygon> getGeofencePolygons(String id) {
            return native_getGeofencePolygons(this.nativeRef, id);
        }

        @Override
        public String getAppJsonString() {
            return native_getAppJsonString(this.nativeRef);
        }

        @Override
        public String getAppJsonStringByApikey(String apikey) {
            return native_getAppJsonStringByApikey(this.nativeRef, apikey);
        }

        @Override
        public String getRootDir() {
            return native_getRootDir(this.nativeRef);
        }

        @Override
        public String getDatabaseVersions() {
            return native_getDatabaseVersions(this.nativeRef);
        }

        @Override
        public boolean registerBeaconReportingClient(INAOBeaconReportingClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerBeaconReportingClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean registerProximityClient(INAOProximityClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerProximityClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean registerAnalyticsClient(INAOAnalyticsClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerAnalyticsClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean registerTrackingClient(INAOTrackingClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerTrackingClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean registerLocationClient(INAOLocationClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerLocationClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean registerGeofencingClient(INAOGeofencingClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerGeofencingClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean hasTriggeredEnterSite() {
            return native_hasTriggeredEnterSite(this.nativeRef);
        }

        @Override
        public boolean hasTriggeredEnterCoverage() {
            return native_hasTriggeredEnterCoverage(this.nativeRef);
        }

        @Override
        public void setMinTimeBetweenSyncs(int minTimeBetweenSync_) {
            native_setMinTimeBetweenSyncs(this.nativeRef, minTimeBetweenSync_);
        }

        @Override
        public int getMinTimeBetweenSyncs() {
            return native_getMinTimeBetweenSyncs(this.nativeRef);
        }

        @Override
        public String getCurrentSiteCode() {
            return native_getCurrentSiteCode(this.nativeRef);
        }

        @Override
        public void writeToLog(String str) {
            native_writeToLog(this.nativeRef, str);
        }

        @Override
        public String getAppFilePath(String subPath) {
            return native_getAppFilePath(this.nativeRef, subPath);
        }

        @Override
        public String getAppLocalDir(String prefixDirName) {
            return native_getAppLocalDir(this.nativeRef, prefixDirName);
        }

        @Override
        public boolean isLoggingAllowed() {
            return native_isLoggingAllowed(this.nativeRef);
        }

        @Override
        public void clearMeasurementsList() {
            native_clearMeasurementsList(this.nativeRef);
        }

        @Override
        public boolean registerInternalClient(INAOInternalClient notifier, String registerName, ISensorRequestListener requestListener) {
            return native_registerInternalClient(this.nativeRef, notifier, registerName, requestListener);
        }

        @Override
        public boolean unregisterInternalClient(INAOInternalClient observer) {
            return native_unregisterInternalClient(this.nativeRef, observer);
        }

        @Override
        public boolean isCurrentBeaconConfMissionInProgress() {
            return native_isCurrentBeaconConfMissionInProgress(this.nativeRef);
        }

        @Override
        public String getClientServiceStatus() {
            return native_getClientServiceStatus(this.nativeRef);
        }

        @Override
        public void setAutoStartStop(boolean enabled) {
            native_setAutoStartStop(this.nativeRef, enabled);
        }

        @Override
        public void setMotionEvent(int motionEvent) {
            native_setMotionEvent(this.nativeRef, motionEvent);
        }

        @Override
        public boolean fireButtonPressedAlert(String alertId, TALERTLEVEL talertlevel) {
            return native_fireButtonPressedAlert(this.nativeRef, alertId, talertlevel);
        }

        @Override
        public ArrayList<NAOGeofenceData> getRegionsWithAlerts() {
            return native_getRegionsWithAlerts(this.nativeRef);
        }

        @Override
        public NAOGeofenceData getGeofenceData(int index) {
            // index is passed as an int with no check against the size of any list.
            return native_getGeofenceData(this.nativeRef, index);
        }

        @Override
        public boolean hasServiceClients(String serviceType) {
            return native_hasServiceClients(this.nativeRef, serviceType);
        }

        @Override
        public boolean setAnalyticsClientPowerMode(TPOWERMODE mode, INAOAnalyticsClient clientId) {
            // Mode comes first and client second, matching the abstract setter. Each of the
            // following power-mode overrides keeps that order.
            return native_setAnalyticsClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public boolean setBeaconProximityClientPowerMode(TPOWERMODE mode, INAOProximityClient clientId) {
            return native_setBeaconProximityClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public boolean setBeaconReportingClientPowerMode(TPOWERMODE mode, INAOBeaconReportingClient clientId) {
            return native_setBeaconReportingClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public boolean setCoverageClientPowerMode(TPOWERMODE mode, INAOCoverageClient clientId) {
            return native_setCoverageClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public boolean setGeofencingClientPowerMode(TPOWERMODE mode, INAOGeofencingClient clientId) {
            return native_setGeofencingClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public boolean setLocationClientPowerMode(TPOWERMODE mode, INAOLocationClient clientId) {
            return native_setLocationClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public boolean setTrackingClientPowerMode(TPOWERMODE mode, INAOTrackingClient clientId) {
            return native_setTrackingClientPowerMode(this.nativeRef, mode, clientId);
        }

        @Override
        public TPOWERMODE getPowerMode() {
            // Takes no client argument, so the result is one mode for the whole manager as native
            // code reports it.
            return native_getPowerMode(this.nativeRef);
        }

        @Override
        public boolean restartLocationService(INAOLocationClient locClient_, String clientName_, ISensorRequestListener requestListener_) {
            // Forwards client, name and listener in the same order as registerLocationClient does.
            return native_restartLocationService(this.nativeRef, locClient_, clientName_, requestListener_);
        }

        /**
         * In Java, only destroy calls this, and only once, because of the destroyed flag.
         */
        private native void nativeDestroy(long j);

        /**
         * Each private native method takes the handle as a long first parameter, followed by the
         * public method's arguments in the same order. The JVM binds them to native functions by
         * class and method name and signature, so renaming one, or changing its parameters, leads
         * to UnsatisfiedLinkError when it is called.
         */
        private native boolean native_registerAnalyticsClient(long j, INAOAnalyticsClient iNAOAnalyticsClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerBeaconConfSynchroClient(long j, String str, INAOBeaconConfClient iNAOBeaconConfClient, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerBeaconReportingClient(long j, INAOBeaconReportingClient iNAOBeaconReportingClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerCoverageClient(long j, INAOCoverageClient iNAOCoverageClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerGeofencingClient(long j, INAOGeofencingClient iNAOGeofencingClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerLocationClient(long j, INAOLocationClient iNAOLocationClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerProximityClient(long j, INAOProximityClient iNAOProximityClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_registerTrackingClient(long j, INAOTrackingClient iNAOTrackingClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_unregisterAnalyticsClient(long j, INAOAnalyticsClient iNAOAnalyticsClient);

        private native boolean native_unregisterBeaconConfSynchroClient(long j, INAOBeaconConfClient iNAOBeaconConfClient);

        private native boolean native_unregisterBeaconReportingClient(long j, INAOBeaconReportingClient iNAOBeaconReportingClient);

        private native boolean native_unregisterCoverageClient(long j, INAOCoverageClient iNAOCoverageClient);

        private native boolean native_unregisterGeofencingClient(long j, INAOGeofencingClient iNAOGeofencingClient);

        private native boolean native_unregisterLocationClient(long j, INAOLocationClient iNAOLocationClient);

        private native boolean native_unregisterProximityClient(long j, INAOProximityClient iNAOProximityClient);

        private native boolean native_unregisterTrackingClient(long j, INAOTrackingClient iNAOTrackingClient);

        /**
         * Two longs: the handle, then the duration forwarded from sleepServices.
         */
        private native void native_sleepServices(long j, long j2);

        private native void native_wakeServices(long j);

        private native void native_synchronizeData(long j, String str, INAOSyncListener iNAOSyncListener);

        /**
         * The ArrayList parameter matches the public method, so the native side receives the
         * caller's list object.
         */
        private native void native_synchronizeDataForSites(long j, String str, INAOSyncListener iNAOSyncListener, ArrayList<String> arrayList);

        private native void native_synchronizePdbsForSites(long j, String str, INAOSyncListener iNAOSyncListener, ArrayList<String> arrayList);

        private native void native_synchronizeMultiSitesData(long j, String str, INAOSyncListener iNAOSyncListener, boolean z);

        private native void native_start(long j);

        private native void native_stop(long j);

        private native void native_stopAndDestroyServices(long j);

        private native void native_resetServices(long j);

        private native String native_getCurrentSiteId(long j);

        private native ArrayList<String> native_getCurrentGroupCode(long j);

        private native ArrayList<String> native_getCurrentZoneCode(long j);

        private native void native_stopServiceLog(long j);

        private native boolean native_isRunning(long j);

        private native LocationFix native_getLastKnownLocation(long j);

        private native boolean native_isEncryptionEnabled(long j);

        private native void native_setRootURL(long j, String str);

        private native String native_getRootURL(long j);

        private native void native_setInstanceID(long j, String str);

        private native String native_getInstanceID(long j);

        private native void native_setSensorBypass(long j, TSENSORTYPE tsensortype, boolean z);

        private native void native_setMainLoopSleepIntervalMs(long j, int i);

        private native String native_getServiceState(long j);

        private native ISensorObserver native_getSensorObserver(long j);

        private native void native_setReplayCallback(long j, IReplayCallback iReplayCallback);

        private native void native_setDebugCallback(long j, IDebugCallback iDebugCallback);

        private native IMeasureLogger native_getMeasureLogger(long j);

        private native boolean native_isReplayRunning(long j);

        /**
         * int and float parameters match startReplay exactly, so no conversion happens at the
         * boundary.
         */
        private native void native_startReplay(long j, String str, int i, float f);

        private native void native_stopReplay(long j);

        private native void native_createGPSGeofenceManager(long j, IGPSGeofencingManager iGPSGeofencingManager, IOSLocationRequester iOSLocationRequester);

        private native IOSLocationRequestListener native_getGeofencingOSManager(long j);

        private native IOSLocationRequestListener native_getPdbsManager(long j);

        private native void native_uploadNAOLogInfo(long j, String str);

        private native void native_uploadNAOLogDirectory(long j, String str, String str2, ICallback iCallback);

        private native boolean native_isBeaconOnSite(long j, String str);

        private native ArrayList<CGeofencePolygon> native_getGeofencePolygons(long j, String str);

        private native String native_getAppJsonString(long j);

        private native String native_getAppJsonStringByApikey(long j, String str);

        private native String native_getRootDir(long j);

        private native String native_getDatabaseVersions(long j);

        private native boolean native_hasTriggeredEnterSite(long j);

        private native boolean native_hasTriggeredEnterCoverage(long j);

        private native void native_setMinTimeBetweenSyncs(long j, int i);

        private native int native_getMinTimeBetweenSyncs(long j);

        private native String native_getCurrentSiteCode(long j);

        private native void native_writeToLog(long j, String str);

        private native String native_getAppFilePath(long j, String str);

        private native String native_getAppLocalDir(long j, String str);

        private native boolean native_isLoggingAllowed(long j);

        private native void native_clearMeasurementsList(long j);

        private native boolean native_registerInternalClient(long j, INAOInternalClient iNAOInternalClient, String str, ISensorRequestListener iSensorRequestListener);

        private native boolean native_unregisterInternalClient(long j, INAOInternalClient iNAOInternalClient);

        private native boolean native_isCurrentBeaconConfMissionInProgress(long j);

        private native String native_getClientServiceStatus(long j);

        private native void native_setAutoStartStop(long j, boolean z);

        private native void native_setMotionEvent(long j, int i);

        private native boolean native_fireButtonPressedAlert(long j, String str, TALERTLEVEL talertlevel);

        private native ArrayList<NAOGeofenceData> native_getRegionsWithAlerts(long j);

        private native NAOGeofenceData native_getGeofenceData(long j, int i);

        private native boolean native_hasServiceClients(long j, String str);

        private native boolean native_setAnalyticsClientPowerMode(long j, TPOWERMODE tpowermode, INAOAnalyticsClient iNAOAnalyticsClient);

        private native boolean native_setBeaconProximityClientPowerMode(long j, TPOWERMODE tpowermode, INAOProximityClient iNAOProximityClient);

        private native boolean native_setBeaconReportingClientPowerMode(long j, TPOWERMODE tpowermode, INAOBeaconReportingClient iNAOBeaconReportingClient);

        private native boolean native_setCoverageClientPowerMode(long j, TPOWERMODE tpowermode, INAOCoverageClient iNAOCoverageClient);

        private native boolean native_setGeofencingClientPowerMode(long j, TPOWERMODE tpowermode, INAOGeofencingClient iNAOGeofencingClient);

        private native boolean native_setLocationClientPowerMode(long j, TPOWERMODE tpowermode, INAOLocationClient iNAOLocationClient);

        private native boolean native_setTrackingClientPowerMode(long j, TPOWERMODE tpowermode, INAOTrackingClient iNAOTrackingClient);

        private native TPOWERMODE native_getPowerMode(long j);

        /**
         * Same parameter shape as native_registerLocationClient, with the handle first.
         */
        private native boolean native_restartLocationService(long j, INAOLocationClient iNAOLocationClient, String str, ISensorRequestListener iSensorRequestListener);
    }

    /**
     * Static native factory. Its declared return type is the abstract class, and because it is
     * native, the returned object is built on the native side from the helper objects, device info
     * and rootPath passed here.
     */
    public static native INAOServiceManager createInstance(ISensorProxyFactory iSensorProxyFactory, IPlatformThreadFactory iPlatformThreadFactory, ISynchroBroker iSynchroBroker, IMqttBroker iMqttBroker, IHttpHelper iHttpHelper, IPrefHelper iPrefHelper, IConnectivityHelper iConnectivityHelper, DeviceInfo deviceInfo, String rootPath);

    /**
     * This parser and parseRegionGroupsFromFile are static and take two strings. Each returns a
     * fresh ArrayList from native code without any service manager instance.
     */
    public static native ArrayList<NaoAlert> parseAlertsFromFile(String str, String str2);

    public static native ArrayList<NAORegionGroup> parseRegionGroupsFromFile(String str, String str2);

    public static native String getAppJsonStringFromPath(String str);

    public static native String getAppJsonStringFromRootPath(String str, String str2);

    /**
     * Unlike the static encrypt and decrypt, these take a second string, named by the methods as
     * an apikey, alongside the text.
     */
    public static native String encryptWithApikey(String str, String str2);

    public static native String decryptWithApikey(String str, String str2);

    /**
     * Takes the same two strings as decryptWithApikey and returns a String.
     */
    public static native String decryptJsonMsgpackWithApikey(String str, String str2);

    /**
     * getUuidList and getUuidMap take the same two strings. One returns an ArrayList<String>, the
     * other a UuidMap, both built natively.
     */
    public static native ArrayList<String> getUuidList(String str, String str2);

    public static native UuidMap getUuidMap(String str, String str2);
}
