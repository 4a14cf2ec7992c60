/*
 * Declares a callback that receives task event state changes, and a CppProxy subclass that passes
 * each state to native code with its handle and frees that handle once.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOTASKEVENTSTATE;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ITaskEventCallback
{
    public abstract void didStateChanged(NAOTASKEVENTSTATE state);
    public static final class CppProxy extends ITaskEventCallback
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            // Later calls find the flag already true and skip the release, so calling destroy
            // before finalization is harmless.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }
        @Override
        public void didStateChanged(NAOTASKEVENTSTATE state)
        {
            native_didStateChanged(this.nativeRef, state);
        }
        private native void native_didStateChanged(long _nativeRef, NAOTASKEVENTSTATE state);

        private native void nativeDestroy(long nativeRef);
    }
}
