/*
 * Declares thread services: creating a named thread that runs a ThreadFunc, checking for the main
 * thread, and posting a ThreadFunc to the UI thread. CppProxy forwards each of these to a native
 * implementation by handle. Release of the native object is atomic and once-only.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IPlatformThreadFactory {
    public static final class CppProxy extends IPlatformThreadFactory {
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
        public void createThread(String threadName, ThreadFunc function) {
            // The name and function are passed unchanged with the handle; nothing is started in
            // Java here.
            native_createThread(this.nativeRef, threadName, function);
        }
        private native void native_createThread(long _nativeRef, String threadName, ThreadFunc function);

        @Override
        public boolean isMainThread() {
            // The answer comes entirely from the native call; Java does not inspect the current
            // thread.
            return native_isMainThread(this.nativeRef);
        }
        private native boolean native_isMainThread(long _nativeRef);

        @Override
        public void postToUIThread(ThreadFunc function) {
            native_postToUIThread(this.nativeRef, function);
        }
        private native void native_postToUIThread(long _nativeRef, ThreadFunc function);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void createThread(String threadName, ThreadFunc function);

    public abstract boolean isMainThread();

    public abstract void postToUIThread(ThreadFunc function);
}
