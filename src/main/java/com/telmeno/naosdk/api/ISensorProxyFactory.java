/*
 * Declares a factory that creates sensor proxies for a given sensor type and ISensorObserver. It
 * also declares BLE reset, wakelock and scan-filter controls and a UuidMap setter. CppProxy
 * forwards every call to a native factory by handle. The native factory is released at most once,
 * via destroy() or finalize().
 */
package com.telmeno.naosdk.api;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ISensorProxyFactory {
    public static final class CppProxy extends ISensorProxyFactory {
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
        public void bleResetEnabled(boolean enabled) {
            native_bleResetEnabled(this.nativeRef, enabled);
        }
        private native void native_bleResetEnabled(long _nativeRef, boolean enabled);

        @Override
        public ISensorProxy create(TSENSORTYPE sensorType, ISensorObserver observer) {
            // The proxy comes straight from native code with no Java-side caching, so every call,
            // even for the same type, reaches native code.
            return native_create(this.nativeRef, sensorType, observer);
        }
        private native ISensorProxy native_create(long _nativeRef, TSENSORTYPE sensorType, ISensorObserver observer);

        @Override
        public void releaseWakelock(boolean enabled) {
            // Both wakelock calls take a boolean and forward it unchanged.
            native_releaseWakelock(this.nativeRef, enabled);
        }
        private native void native_releaseWakelock(long _nativeRef, boolean enabled);

        @Override
        public void requestWakelock(boolean enabled) {
            native_requestWakelock(this.nativeRef, enabled);
        }
        private native void native_requestWakelock(long _nativeRef, boolean enabled);

        @Override
        public void setBLEDevicesScanFilter(ArrayList<String> devicesId) {
            // The device ID list goes to native code as given; Java treats an empty list no
            // differently.
            native_setBLEDevicesScanFilter(this.nativeRef, devicesId);
        }
        private native void native_setBLEDevicesScanFilter(long _nativeRef, ArrayList<String> devicesId);

        @Override
        public void setUuidMap(UuidMap map) {
            native_setUuidMap(this.nativeRef, map);
        }
        private native void native_setUuidMap(long _nativeRef, UuidMap map);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract void bleResetEnabled(boolean enabled);

    public abstract ISensorProxy create(TSENSORTYPE sensorType, ISensorObserver observer);

    public abstract void releaseWakelock(boolean enabled);

    public abstract void requestWakelock(boolean enabled);

    public abstract void setBLEDevicesScanFilter(ArrayList<String> devicesId);

    public abstract void setUuidMap(UuidMap map);
}
