/*
 * Declares coverage notifications: entering beacon coverage (with a code string), leaving it (with
 * no argument), and errors, plus a setter for an enter-event timeout in seconds. CppProxy passes
 * each call, with its stored native handle, to a native method. It frees the handle at most once.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Coverage client supporting the beacon coverage enter and exit
 *   callbacks
 */
public abstract class INAOCoverageClient
{
    public abstract void onBeaconCoverageEnter(String code);

    public abstract void onBeaconCoverageExit();

    public abstract void onError(NAOERRORCODE errorCode, String errorMessage);

    /**
     * The timeout is an int number of seconds passed through unchanged; zero and negative values
     * are not rejected on the Java side.
     */
    public abstract void setEnterEventTimeout(int seconds);

    public static final class CppProxy extends INAOCoverageClient
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws a RuntimeException for a zero handle, so all four relays receive a non-zero
         * reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // Only the first call through getAndSet reaches nativeDestroy; finalize after an
            // explicit destroy does nothing.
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
        public void onBeaconCoverageEnter(String code) {
            native_onBeaconCoverageEnter(this.nativeRef, code);
        }

        @Override
        public void onBeaconCoverageExit() {
            // Only the handle is sent, because the exit notification carries no code.
            native_onBeaconCoverageExit(this.nativeRef);
        }

        @Override
        public void onError(NAOERRORCODE errorCode, String errorMessage) {
            native_onError(this.nativeRef, errorCode, errorMessage);
        }

        @Override
        public void setEnterEventTimeout(int seconds) {
            native_setEnterEventTimeout(this.nativeRef, seconds);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onBeaconCoverageEnter(long nativeRef, String code);

        private native void native_onBeaconCoverageExit(long nativeRef);

        private native void native_onError(long nativeRef, NAOERRORCODE errorCode, String errorMessage);

        private native void native_setEnterEventTimeout(long nativeRef, int seconds);
    }
}
