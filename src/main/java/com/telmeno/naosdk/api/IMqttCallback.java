/*
 * Declares two MQTT notifications, a connection change and an incoming message, each carrying one
 * string. CppProxy relays each notification, with its stored native handle, to a native method. It
 * frees that handle at most once.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Callback for MQTT connection changes and incoming messages
 */
public abstract class IMqttCallback
{
    public abstract void onConnectionChanged(String message);

    public abstract void onMessageArrived(String message);

    public static final class CppProxy extends IMqttCallback
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refuses a zero handle with a RuntimeException, so both relays always pass a non-zero
         * reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Covers proxies that were never destroyed explicitly; after an explicit destroy, the
         * atomic flag turns this call into a no-op.
         */
        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onConnectionChanged(String message) {
            native_onConnectionChanged(this.nativeRef, message);
        }

        @Override
        public void onMessageArrived(String message) {
            native_onMessageArrived(this.nativeRef, message);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onConnectionChanged(long nativeRef, String message);

        private native void native_onMessageArrived(long nativeRef, String message);
    }
}
