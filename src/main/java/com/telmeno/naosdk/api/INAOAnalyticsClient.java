/*
 * Declares a client that is told of failures as an NAOERRORCODE plus a message. CppProxy relays
 * each report, with its native handle, to a native method. It frees the handle at most once,
 * through destroy or finalize.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Analytics client, notified of errors
 */
public abstract class INAOAnalyticsClient
{
    public abstract void onError(NAOERRORCODE errorCode, String errorMessage);

    public static final class CppProxy extends INAOAnalyticsClient
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // The release runs only for the first caller; the flag makes any repeat call do
            // nothing.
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
            // Passes the error code and message without a null check on either one.
            native_onError(this.nativeRef, errorCode, errorMessage);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onError(long nativeRef, NAOERRORCODE errorCode, String errorMessage);
    }
}
