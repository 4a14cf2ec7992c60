/*
 * Declares a client that receives beacon reporting errors as an NAOERRORCODE and a message.
 * CppProxy relays each error, with its native handle, to a native method. It frees the handle at
 * most once, through destroy or finalize.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Beacon reporting client, notified of errors
 */
public abstract class INAOBeaconReportingClient
{
    public abstract void onError(NAOERRORCODE errorCode, String errorMessage);

    public static final class CppProxy extends INAOBeaconReportingClient
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so the proxy never forwards zero.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // The atomic flag guarantees a single native release across repeated destroy calls and
            // finalization.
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

        private native void nativeDestroy(long nativeRef);

        private native void native_onError(long nativeRef, NAOERRORCODE errorCode, String errorMessage);
    }
}
