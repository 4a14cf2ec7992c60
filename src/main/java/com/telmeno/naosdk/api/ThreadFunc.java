/*
 * Wraps a unit of work as an abstract run method; its CppProxy subclass runs the work in native
 * code through its stored handle and frees that handle once.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ThreadFunc
{
    public abstract void run();
    public static final class CppProxy extends ThreadFunc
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
            // Only the first destroy, whether called directly or from finalize, reaches
            // nativeDestroy; later calls see the flag already set.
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
        public void run()
        {
            native_run(this.nativeRef);
        }
        private native void native_run(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
