/*
 * Declares one callback that reports a new sensor activation state as an int. CppProxy forwards
 * it, with its native handle, to native code and releases the native object once, through
 * destroy() or finalize().
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ISensorStateListener {
    public static final class CppProxy extends ISensorStateListener {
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
            destroy();
            super.finalize();
        }

        @Override
        public void onSensorsActivation(int newState) {
            // Any int value reaches native code unchanged, since Java does no range check.
            native_onSensorsActivation(this.nativeRef, newState);
        }
        private native void native_onSensorsActivation(long _nativeRef, int newState);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void onSensorsActivation(int newState);
}
