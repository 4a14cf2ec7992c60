/*
 * Declares a manager that takes sensor state listeners, and a CppProxy subclass that passes
 * register and unregister calls to native methods along with its stored native handle. The proxy
 * releases its native side through destroy or finalize, and an atomic flag makes that release
 * happen at most once.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ISensorStateManager
{
    public abstract void registerSensorsListener(ISensorStateListener listener);
    public abstract void unregisterSensorsListener(ISensorStateListener listener);
    public static final class CppProxy extends ISensorStateManager
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so every forwarding call in this proxy receives a
            // nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the old value, so only the first of repeated or racing destroy and
            // finalize calls reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }
        @Override
        public void registerSensorsListener(ISensorStateListener listener)
        {
            native_registerSensorsListener(this.nativeRef, listener);
        }
        private native void native_registerSensorsListener(long _nativeRef, ISensorStateListener listener);

        @Override
        public void unregisterSensorsListener(ISensorStateListener listener)
        {
            native_unregisterSensorsListener(this.nativeRef, listener);
        }
        private native void native_unregisterSensorsListener(long _nativeRef, ISensorStateListener listener);

        private native void nativeDestroy(long nativeRef);
    }
}
