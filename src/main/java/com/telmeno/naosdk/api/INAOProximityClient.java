/*
 * Declares proximity callbacks for beacon ranging, proximity-state changes and errors. CppProxy
 * forwards each call, with its native handle, to a native implementation. Beacons are identified
 * by a string ID in both the ranging and the state callbacks. The native side is released through
 * destroy() at most once, with finalize() as a fallback.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.TBEACONSTATE;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class INAOProximityClient {
    public static final class CppProxy extends INAOProximityClient {
        private final long nativeRef;
        /**
         * Set atomically by destroy(), so a second call or a later finalize() does not free the
         * native object again.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);


        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onBeaconRange(int beaconPalValue, String beaconID) {
            // beaconPalValue is passed through unchanged as an int; Java applies no range check.
            native_onBeaconRange(this.nativeRef, beaconPalValue, beaconID);
        }
        private native void native_onBeaconRange(long _nativeRef, int beaconPalValue, String beaconID);

        @Override
        public void onError(NAOERRORCODE error, String message) {
            native_onError(this.nativeRef, error, message);
        }
        private native void native_onError(long _nativeRef, NAOERRORCODE error, String message);

        @Override
        public void onProximityChange(TBEACONSTATE state, String beaconID) {
            native_onProximityChange(this.nativeRef, state, beaconID);
        }
        private native void native_onProximityChange(long _nativeRef, TBEACONSTATE state, String beaconID);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void onBeaconRange(int beaconPalValue, String beaconId);

    public abstract void onError(NAOERRORCODE error, String message);

    public abstract void onProximityChange(TBEACONSTATE state, String beaconId);
}
