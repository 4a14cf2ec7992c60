/*
 * Declares a single callback that receives debug text as a string. CppProxy passes each call, with
 * its stored native handle, to a native method and frees that handle at most once, through destroy
 * or finalize.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Callback receiving debug information
 */
public abstract class IDebugCallback
{
    public abstract void onDebugCallback(String debugInfo);

    public static final class CppProxy extends IDebugCallback
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so later native calls always receive a
         * non-zero value.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet lets only the first caller reach nativeDestroy; later destroy calls and
            // finalize do nothing.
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
        public void onDebugCallback(String debugInfo) {
            native_onDebugCallback(this.nativeRef, debugInfo);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onDebugCallback(long nativeRef, String debugInfo);
    }
}
