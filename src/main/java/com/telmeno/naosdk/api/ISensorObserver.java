/*
 * Defines an observer that receives raw sensor data as a byte array tagged with its sensor type. A
 * static native lookup supplies the default UuidMap. CppProxy forwards data to a native observer
 * by handle.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ISensorObserver {

    /**
     * A static native call, usable without any proxy instance or handle.
     */
    public static native UuidMap getDefaultUuidMap();

    public static final class CppProxy extends ISensorObserver {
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
        public void notifyOfNewData(TSENSORTYPE sensorType, byte[] data) {
            // Java does not check the array's length or contents before the native call.
            native_notifyOfNewData(this.nativeRef, sensorType, data);
        }
        private native void native_notifyOfNewData(long _nativeRef, TSENSORTYPE sensorType, byte[] data);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void notifyOfNewData(TSENSORTYPE sensorType, byte[] data);
}
