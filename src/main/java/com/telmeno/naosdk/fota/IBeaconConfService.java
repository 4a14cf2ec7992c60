/*
 * Declares the operations of a beacon configuration service: wiring in a GATT driver, listener,
 * BLE settings, site and cloud token; querying beacon and mission state; running missions;
 * synchronizing beacons with a configuration; and relaying DFU progress. CppProxy implements every
 * one of them by passing its stored nativeRef, plus the caller's arguments, to a matching private
 * native method and returning that method's result unchanged. The proxy keeps no Java state
 * besides the handle and the destroyed flag. Its native object is released at most once, either
 * through an explicit destroy or through finalize.
 */
package com.telmeno.naosdk.fota;

import com.telmeno.naosdk.gatt.GattInterface;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Beacon configuration service
 */
public abstract class IBeaconConfService
{
    /**
     * Static native helpers need no instance and take no nativeRef, so they can be called before
     * any proxy exists or after one is destroyed.
     */
    public static native long macStringToInt(String address);
    public static native byte[] getValueAsByteArray(AttributeType attributetype, String value);

    /**
     * In CppProxy each setter forwards its argument straight to native code and keeps no Java
     * copy.
     */
    public abstract void setGattInterface(GattInterface driver);

    public abstract void setBeaconConfListener(IBeaconConfListener l);

    /**
     * The value comes from native code on every call, not from a field holding the object last
     * given to setBLESettings.
     */
    public abstract BLESettings getBLESettings();

    public abstract void setBLESettings(BLESettings bleSettings);

    public abstract void setSiteID(int site_id);

    public abstract void setCloudToken(String token);

    /**
     * Both ids are plain ints forwarded in the order beaconId, missionId, so swapping them still
     * compiles and silently queries the wrong pair.
     */
    public abstract BeaconState getBeaconState(int beaconId, int missionId);

    public abstract MissionState getMissionState(int missionId);

    public abstract void downloadMissions();

    public abstract void sendMissionsReports();

    public abstract void startMission(int missionId, boolean debug);

    public abstract void stopMission();

    /**
     * The same ordering caution applies here: site_id comes first, then beaconID, both ints.
     */
    public abstract BeaconConfiguration getBeaconConfToSynchronize(int site_id, int beaconID);

    /**
     * The list variant sends one BeaconConfiguration and one BLESettings for every beacon in the
     * list in a single native call, while synchronizeBeaconWithConf does the same for one Beacon;
     * debug is forwarded unchanged in both.
     */
    public abstract void synchronizeBeaconListWithConf(ArrayList<Beacon> beacons, BeaconConfiguration conf, BLESettings bles, boolean debug);

    public abstract void synchronizeBeaconWithConf(Beacon beacon, BeaconConfiguration conf, BLESettings bles, boolean debug);

    //Returns the beacons of the given mission
    public abstract ArrayList<Beacon> getBeaconsFromMission(int site_id);
    //Updates the dfu status
    public abstract void onDfuProgress(String macAddress, int progress);

    /**
     * The DFU notifications here identify the beacon by its MAC address string, whereas the
     * listener's DFU progress callback identifies it by an int beacon id.
     */
    public abstract void onDfuComplete(String macAddress);

    public abstract void onDfuError(String address);

    public static final class CppProxy extends IBeaconConfService
    {
        /**
         * Handle to the native counterpart; it is final and checked in the constructor, so every
         * forwarded call carries a non-zero value.
         */
        private final long nativeRef;
        /**
         * Starts false and becomes true on the first destroy call; it is public, so callers can
         * check whether the handle has already been released.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException before the field is assigned, so no proxy
            // exists with a zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);
        public void destroy()
        {
            // getAndSet returns the previous value atomically, so only the first caller sees false
            // and calls nativeDestroy. Later callers see true and skip it, including finalize
            // after an explicit destroy or a second thread racing the first.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable
        {
            // Calling destroy here lets a proxy that was never destroyed explicitly still release
            // its native object when collected; the flag prevents a double release.
            destroy();
            super.finalize();
        }

        @Override
        public void downloadMissions()
        {
            native_downloadMissions(this.nativeRef);
        }
        private native void native_downloadMissions(long _nativeRef);

        @Override
        public BLESettings getBLESettings()
        {
            return native_getBLESettings(this.nativeRef);
        }
        private native BLESettings native_getBLESettings(long _nativeRef);

        @Override
        public BeaconConfiguration getBeaconConfToSynchronize(int site_id, int beaconID)
        {
            return native_getBeaconConfToSynchronize(this.nativeRef, site_id, beaconID);
        }
        private native BeaconConfiguration native_getBeaconConfToSynchronize(long _nativeRef, int site_id, int beaconID);

        @Override
        public BeaconState getBeaconState(int beaconId, int missionId)
        {
            return native_getBeaconState(this.nativeRef, beaconId, missionId);
        }
        private native BeaconState native_getBeaconState(long _nativeRef, int beaconId, int missionId);

        @Override
        public ArrayList<Beacon> getBeaconsFromMission(int missionId)
        {
            return native_getBeaconsFromMission(this.nativeRef, missionId);
        }
        private native ArrayList<Beacon> native_getBeaconsFromMission(long _nativeRef, int missionId);

        @Override
        public MissionState getMissionState(int missionId)
        {
            return native_getMissionState(this.nativeRef, missionId);
        }
        private native MissionState native_getMissionState(long _nativeRef, int missionId);

        @Override
        public void onDfuComplete(String macAddress)
        {
            native_onDfuComplete(this.nativeRef, macAddress);
        }
        private native void native_onDfuComplete(long _nativeRef, String macAddress);

        @Override
        public void onDfuError(String macAddress)
        {
            native_onDfuError(this.nativeRef, macAddress);
        }
        private native void native_onDfuError(long _nativeRef, String macAddress);

        @Override
        public void onDfuProgress(String macAddress, int progress)
        {
            native_onDfuProgress(this.nativeRef, macAddress, progress);
        }
        private native void native_onDfuProgress(long _nativeRef, String macAddress, int progress);

        @Override
        public void sendMissionsReports()
        {
            native_sendMissionsReports(this.nativeRef);
        }
        private native void native_sendMissionsReports(long _nativeRef);

        @Override
        public void setBLESettings(BLESettings bleSettings)
        {
            native_setBLESettings(this.nativeRef, bleSettings);
        }
        private native void native_setBLESettings(long _nativeRef, BLESettings bleSettings);

        @Override
        public void setBeaconConfListener(IBeaconConfListener l)
        {
            native_setBeaconConfListener(this.nativeRef, l);
        }
        private native void native_setBeaconConfListener(long _nativeRef, IBeaconConfListener l);

        @Override
        public void setCloudToken(String token)
        {
            native_setCloudToken(this.nativeRef, token);
        }
        private native void native_setCloudToken(long _nativeRef, String token);

        @Override
        public void setGattInterface(GattInterface driver)
        {
            native_setGattInterface(this.nativeRef, driver);
        }
        private native void native_setGattInterface(long _nativeRef, GattInterface driver);

        @Override
        public void setSiteID(int site_id)
        {
            native_setSiteID(this.nativeRef, site_id);
        }
        private native void native_setSiteID(long _nativeRef, int site_id);

        @Override
        public void startMission(int site_id, boolean debug)
        {
            native_startMission(this.nativeRef, site_id, debug);
        }
        private native void native_startMission(long _nativeRef, int site_id, boolean debug);

        @Override
        public void stopMission()
        {
            native_stopMission(this.nativeRef);
        }
        private native void native_stopMission(long _nativeRef);

        @Override
        public void synchronizeBeaconListWithConf(ArrayList<Beacon> beacons, BeaconConfiguration conf, BLESettings bles, boolean debug)
        {
            // The list reference is handed over as a whole, so the Java side does no per-beacon
            // iteration or filtering.
            native_synchronizeBeaconListWithConf(this.nativeRef, beacons, conf, bles, debug);
        }
        private native void native_synchronizeBeaconListWithConf(long _nativeRef, ArrayList<Beacon> beacons, BeaconConfiguration conf, BLESettings bles, boolean debug);

        @Override
        public void synchronizeBeaconWithConf(Beacon beacon, BeaconConfiguration conf, BLESettings bles, boolean debug)
        {
            native_synchronizeBeaconWithConf(this.nativeRef, beacon, conf, bles, debug);
        }
        private native void native_synchronizeBeaconWithConf(long _nativeRef, Beacon beacon, BeaconConfiguration conf, BLESettings bles, boolean debug);
    }
}
