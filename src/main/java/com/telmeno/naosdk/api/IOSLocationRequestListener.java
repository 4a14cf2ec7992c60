/*
 * Declares a single callback that answers a location request with a fix and a request ID. CppProxy
 * passes both to a native object by handle, and that native peer is freed once, via destroy() or
 * finalize().
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IOSLocationRequestListener {
    public static final class CppProxy extends IOSLocationRequestListener {
        private final long nativeRef;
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
            // Frees the native peer on collection if destroy() was never called.
            destroy();
            super.finalize();
        }

        @Override
        public void onLocationResponse(LocationFix fix, String requestId) {
            // fix and requestId are forwarded unchanged; Java performs no null check.
            native_onLocationResponse(this.nativeRef, fix, requestId);
        }
        private native void native_onLocationResponse(long _nativeRef, LocationFix fix, String requestId);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void onLocationResponse(LocationFix fix, String requestId);
}
