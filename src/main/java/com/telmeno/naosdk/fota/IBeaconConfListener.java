package com.telmeno.naosdk.fota;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Beacon Configuration callback
 */

public abstract class IBeaconConfListener
{
    /**
     * return all the missions found
     * @param missions new missions
     */
    public abstract void onMissionsFound(ArrayList<BeaconConfMission> missions);

    /**
     * return changes on a mission
     * @param missionId changed mission
     * @param changes list of the changes to the mission
     */
    public abstract void onMissionChanges(int missionId, HashMap<String, String> changes);
    /**
     * return that the last scan has detected a certain number of BLE beacons
     */
    public abstract void onBeaconsSeen(int rssi);
    /**
     * return when state bms have changed
     * @param beaconId id Id of the beacon
     * @param bs state of the beacon
     */
    public abstract void onBeaconStateChanged(int beaconId, BeaconState bs);
    /**
     * return when a beacon RSSI changed
     * @param id id Id of the beacon
     * @param rssi RSSI of the beacon
     */
    public abstract void onBeaconRSSIChanged(int id, int rssi);
    /**
     * return when state of a scanned mission changed
     * @param id id of the mission
     * @param s new state of the mission
     */
    public abstract void onMissionStateChanged(int id, MissionState s);
    /**
     * return the version of the beacon FW/HW on Version state
     * @param id id Id of the beacon
     * @param version version of the beacon FW and HW
     */
    public abstract void onBeaconVersionFound(int id, BluespotVersion version);
    /**
     * return if the beacon is lost
     * @param id id Id of the beacon
     */
    public abstract void onBeaconFlashLostDetected(int id);
    /**
     * dfu callback : gives a new beacon state as soon as it can be trusted
     * @param address the beacon mac address
     * @param statusCode the status code to check the beacon status
     * @param errorCode the error code if execption occurs
     */
    public abstract void onBeaconDfuExecute(String address, String statusCode, String errorCode);
    /**
     * dfu callback : gives the current progress of DFU
     * @param BeaconId BeaconId of the beacon
     * @param progress the progress of the DFU
     */
    public abstract void onBeaconDfuProgress(int BeaconId, int progress);
    /**
     * dfu callback : DFU aborted
     * @param error the error if execution abort
     */
    public abstract void onBeaconDfuAbort(String error);

    /**
     * Java-side handle for a listener implemented natively. Each callback forwards to a native
     * method with the stored handle.
     */
    public static final class CppProxy extends IBeaconConfListener
    {
        /**
         * Opaque handle to the native object. It is only meaningful until destroy() releases it.
         */
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected up front, so every live proxy refers to a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);
        public void destroy()
        {
            // getAndSet makes release happen once: only the first caller sees false and frees the
            // native object. Later calls and the finalizer do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Finalization is a fallback release for proxies never destroyed explicitly. Its timing is
         * up to the garbage collector.
         */
        @Override
        public void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void onBeaconDfuAbort(String error)
        {
            // Callbacks do not check destroyed, so calling one after destroy() passes a released
            // handle to native code.
            native_onBeaconDfuAbort(this.nativeRef, error);
        }
        private native void native_onBeaconDfuAbort(long _nativeRef, String error);

        @Override
        public void onBeaconDfuExecute(String address, String statusCode, String errorCode)
        {
            native_onBeaconDfuExecute(this.nativeRef, address, statusCode, errorCode);
        }
        private native void native_onBeaconDfuExecute(long _nativeRef, String address, String statusCode, String errorCode);

        @Override
        public void onBeaconDfuProgress(int BeaconId, int progress)
        {
            native_onBeaconDfuProgress(this.nativeRef, BeaconId, progress);
        }
        private native void native_onBeaconDfuProgress(long _nativeRef, int BeaconId, int progress);

        @Override
        public void onBeaconFlashLostDetected(int id)
        {
            native_onBeaconFlashLostDetected(this.nativeRef, id);
        }
        private native void native_onBeaconFlashLostDetected(long _nativeRef, int id);

        @Override
        public void onBeaconRSSIChanged(int id, int rssi)
        {
            native_onBeaconRSSIChanged(this.nativeRef, id, rssi);
        }
        private native void native_onBeaconRSSIChanged(long _nativeRef, int id, int rssi);

        @Override
        public void onBeaconStateChanged(int id, BeaconState bs)
        {
            native_onBeaconStateChanged(this.nativeRef, id, bs);
        }
        private native void native_onBeaconStateChanged(long _nativeRef, int id, BeaconState bs);

        @Override
        public void onBeaconVersionFound(int id, BluespotVersion version)
        {
            native_onBeaconVersionFound(this.nativeRef, id, version);
        }
        private native void native_onBeaconVersionFound(long _nativeRef, int id, BluespotVersion version);

        /**
         * Despite the javadoc speaking of a count, the value passed is named rssi and is forwarded
         * unchanged.
         */
        @Override
        public void onBeaconsSeen(int rssi)
        {
            native_onBeaconsSeen(this.nativeRef, rssi);
        }
        private native void native_onBeaconsSeen(long _nativeRef, int rssi);

        /**
         * The map is handed to native code as is. Keys and values are both strings.
         */
        @Override
        public void onMissionChanges(int missionId, HashMap<String,String> changes)
        {
            native_onMissionChanges(this.nativeRef, missionId, changes);
        }
        private native void native_onMissionChanges(long _nativeRef, int missionId, HashMap<String,String> changes);

        @Override
        public void onMissionStateChanged(int id, MissionState s)
        {
            native_onMissionStateChanged(this.nativeRef, id, s);
        }
        private native void native_onMissionStateChanged(long _nativeRef, int id, MissionState s);

        @Override
        public void onMissionsFound(ArrayList<BeaconConfMission> missions)
        {
            native_onMissionsFound(this.nativeRef, missions);
        }
        private native void native_onMissionsFound(long _nativeRef, ArrayList<BeaconConfMission> missions);
    }
}
