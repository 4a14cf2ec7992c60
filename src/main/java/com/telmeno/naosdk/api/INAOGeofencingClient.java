/*
 * Declares geofencing notifications: errors, fired alerts paired with a TALERTRULE, and geofence
 * status changes given as a rule, an int status and a message. CppProxy relays each notification,
 * with its stored native handle, to a native method. It frees the handle at most once, through
 * destroy or finalize.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NaoAlert;
import com.telmeno.naosdk.api.external.TALERTRULE;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Geofencing client: alert, geofence status and error callbacks
 */
public abstract class INAOGeofencingClient
{
    public abstract void onError(NAOERRORCODE errorCode, String errorMessage);

    public abstract void onFireNaoAlert(NaoAlert alert, TALERTRULE alertRule);

    /**
     * The status is a bare int whose values this class does not define or check.
     */
    public abstract void onGeofenceStatusChange(TALERTRULE alertRule, int status, String message);

    public static final class CppProxy extends INAOGeofencingClient
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so every relay passes a non-zero
         * reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet ensures nativeDestroy runs once, whether destroy is called explicitly,
            // repeatedly, or only from finalize.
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
        public void onError(NAOERRORCODE errorCode, String errorMessage) {
            native_onError(this.nativeRef, errorCode, errorMessage);
        }

        @Override
        public void onFireNaoAlert(NaoAlert alert, TALERTRULE alertRule) {
            native_onFireNaoAlert(this.nativeRef, alert, alertRule);
        }

        @Override
        public void onGeofenceStatusChange(TALERTRULE alertRule, int status, String message) {
            // Passes the rule, status and message in the same order as declared, without checking
            // any of them.
            native_onGeofenceStatusChange(this.nativeRef, alertRule, status, message);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onError(long nativeRef, NAOERRORCODE errorCode, String errorMessage);

        private native void native_onFireNaoAlert(long nativeRef, NaoAlert alert, TALERTRULE alertRule);

        private native void native_onGeofenceStatusChange(long nativeRef, TALERTRULE alertRule, int status, String message);
    }
}
