/*
 * Defines a callback that reports success or failure with a message string. The CppProxy subclass
 * implements it by passing each call, along with a stored native handle, to a native method. It
 * releases that handle once, through destroy or finalization.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Generic client callback
 */
public abstract class ICallback
{
    public abstract void onFailure(String message);

    public abstract void onSuccess(String message);

    public static final class CppProxy extends ICallback
    {
        /**
         * An opaque handle passed as the first argument of every native call; the constructor
         * ensures it is non-zero.
         */
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0L)
            {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the release run at most once, even when destroy and finalize both
            // run or two threads call destroy at the same time.
            if (!destroyed.getAndSet(true))
            {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onFailure(String message) {
            native_onFailure(this.nativeRef, message);
        }

        @Override
        public void onSuccess(String message) {
            native_onSuccess(this.nativeRef, message);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onFailure(long nativeRef, String message);

        private native void native_onSuccess(long nativeRef, String message);
    }
}
