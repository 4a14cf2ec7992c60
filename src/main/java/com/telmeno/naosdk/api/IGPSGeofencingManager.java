/*
 * Declares one operation, registering a list of GeofenceOS definitions under a request-type
 * string, and defines four public string constants. CppProxy passes the list and the type, with
 * its native handle, to a native method. It frees the handle at most once, through destroy or
 * finalize.
 */
package com.telmeno.naosdk.api;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Geofencing helper interface
 */
public abstract class IGPSGeofencingManager
{
    public static final String GEOFENCES_PROVIDER = "geofences_provider";
    public static final String PDB_PROVIDER = "pdb_provider";
    public static final String PDBS_METACIRCLE_ID = "pdbs_metacircle";
    public static final String SITES_METACIRCLE_ID = "sites_metacircle";

    public abstract void registerGPSGeofences(ArrayList<GeofenceOS> geofences, String reqType);

    public static final class CppProxy extends IGPSGeofencingManager
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws a RuntimeException on a zero handle, so each proxy that is built carries a
         * non-zero value into its native calls.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // The flag makes the native release happen once, even if destroy and finalize both
            // run.
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        // Virtual method defined in IGPSGeofencingManager
        public void registerGPSGeofences(ArrayList<GeofenceOS> geofences, String reqType) {
            // Passes the caller's own list object, not a copy, along with reqType. The Java side
            // does not filter out an empty or null list.
            native_registerGPSGeofences(this.nativeRef, geofences, reqType);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_registerGPSGeofences(long nativeRef, ArrayList<GeofenceOS> geofences, String reqType);
    }
}
