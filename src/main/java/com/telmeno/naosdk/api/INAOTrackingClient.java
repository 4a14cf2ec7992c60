/*
 * Declares tracking callbacks for delivery completion and errors. CppProxy forwards both to a
 * native object identified by its handle. The native object is released once, through destroy() or
 * finalize().
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class INAOTrackingClient {
    public static final class CppProxy extends INAOTrackingClient {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);


        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet returns the previous value, so only the first caller sees false and frees
            // the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onDeliveryCompleted() {
            // Passes only the handle, since this callback carries no data.
            native_onDeliveryCompleted(this.nativeRef);
        }
        private native void native_onDeliveryCompleted(long _nativeRef);

        @Override
        public void onError(NAOERRORCODE error, String message) {
            native_onError(this.nativeRef, error, message);
        }
        private native void native_onError(long _nativeRef, NAOERRORCODE error, String message);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void onDeliveryCompleted();

    public abstract void onError(NAOERRORCODE error, String message);
}
