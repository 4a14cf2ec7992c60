/*
 * Declares replay progress callbacks: started, stopped, and an update carrying a processed path
 * and a count of remaining records. CppProxy forwards each of these to native code by handle.
 * destroy() and finalize() share an atomic flag, so the native object is freed once.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IReplayCallback {
    public static final class CppProxy extends IReplayCallback {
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
        public void onReplayStarted() {
            native_onReplayStarted(this.nativeRef);
        }
        private native void native_onReplayStarted(long _nativeRef);

        @Override
        public void onReplayStopped() {
            native_onReplayStopped(this.nativeRef);
        }
        private native void native_onReplayStopped(long _nativeRef);

        @Override
        public void onReplayUpdate(String path, int remainingRecords) {
            // remainingRecords is passed as an int without checks, so zero or negative values
            // reach native code as they are.
            native_onReplayUpdate(this.nativeRef, path, remainingRecords);
        }
        private native void native_onReplayUpdate(long _nativeRef, String path, int remainingRecord);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void onReplayStarted();

    public abstract void onReplayStopped();

    public abstract void onReplayUpdate(String processedPath, int remainingRecords);
}
