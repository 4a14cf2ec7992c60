/*
 * Defines the location-client callbacks: entering and leaving a site by ID, errors, new location
 * fixes and fix-status changes. CppProxy relays each of these to a native peer. The proxy holds
 * only the native handle, and every override hands that handle plus its arguments to a private
 * native method. Release of the native peer is guarded by an atomic flag, so it happens once,
 * whether triggered by destroy() or by garbage collection through finalize().
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class INAOLocationClient {
    public static final class CppProxy extends INAOLocationClient {
        private final long nativeRef;
        /**
         * Shared guard between destroy() and finalize(); once it is true, later calls skip
         * nativeDestroy.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);


        private CppProxy(long nativeRef) {
            // Zero is treated as an invalid handle and rejected before the field is set.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            // Runs the same once-only release as an explicit destroy(), so a proxy dropped without
            // destroy() still frees its native object when it is collected.
            destroy();
            super.finalize();
        }

        @Override
        public void onEnterSite(String siteID) {
            native_onEnterSite(this.nativeRef, siteID);
        }
        private native void native_onEnterSite(long _nativeRef, String siteID);

        @Override
        public void onError(NAOERRORCODE error, String message) {
            native_onError(this.nativeRef, error, message);
        }
        private native void native_onError(long _nativeRef, NAOERRORCODE error, String message);

        @Override
        public void onExitSite(String siteID) {
            native_onExitSite(this.nativeRef, siteID);
        }
        private native void native_onExitSite(long _nativeRef, String siteID);

        @Override
        public void onNewLocation(LocationFix location) {
            native_onNewLocation(this.nativeRef, location);
        }
        private native void native_onNewLocation(long _nativeRef, LocationFix location);

        @Override
        public void onStatusChanged(TNAOFIXSTATUS status) {
            native_onStatusChanged(this.nativeRef, status);
        }
        private native void native_onStatusChanged(long _nativeRef, TNAOFIXSTATUS status);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void onEnterSite(String siteId);

    public abstract void onError(NAOERRORCODE error, String message);

    public abstract void onExitSite(String siteId);

    public abstract void onNewLocation(LocationFix location);

    public abstract void onStatusChanged(TNAOFIXSTATUS status);
}
