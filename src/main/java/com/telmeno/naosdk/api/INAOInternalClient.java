/*
 * Declares the callbacks an internal client exposes: the sensor types it monitors, error reports,
 * and two kinds of translated BLE beacon lists. CppProxy is a Java subclass that forwards each of
 * these calls to a native object identified by a handle. Each proxy override passes nativeRef as
 * the first argument to a matching private native method, so no client state lives on the Java
 * side. The native object is released once, either by an explicit destroy() or by finalize() when
 * the proxy is collected.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class INAOInternalClient {
    public static final class CppProxy extends INAOInternalClient {
        private final long nativeRef;
        /**
         * Flips to true on the first destroy(). Because getAndSet is atomic, the native release
         * happens at most once even when destroy() and finalize() race.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);


        private CppProxy(long nativeRef) {
            // A zero handle is refused here, so every constructed proxy carries a nonzero native
            // reference.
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
        public ArrayList<TSENSORTYPE> getMonitoredSensors() {
            // The list is whatever the native call returns; Java does no filtering here.
            return native_getMonitoredSensors(this.nativeRef);
        }
        private native ArrayList<TSENSORTYPE> native_getMonitoredSensors(long _nativeRef);

        @Override
        public void onBleListTranslated(ArrayList<LoggerBeaconData> bleList) {
            native_onBleListTranslated(this.nativeRef, bleList);
        }
        private native void native_onBleListTranslated(long _nativeRef, ArrayList<LoggerBeaconData> bleList);

        @Override
        public void onError(NAOERRORCODE error, String message) {
            native_onError(this.nativeRef, error, message);
        }
        private native void native_onError(long _nativeRef, NAOERRORCODE error, String message);

        @Override
        public void onPdbFilteredBleListTranslated (ArrayList<LoggerBeaconData> bleList) {
            native_onPdbFilteredBleListTranslated(this.nativeRef, bleList);
        }
        private native void native_onPdbFilteredBleListTranslated(long _nativeRef, ArrayList<LoggerBeaconData> bleList);

        private native void nativeDestroy(long nativeRef);
    }

    public abstract ArrayList<TSENSORTYPE> getMonitoredSensors();

    public abstract void onError(NAOERRORCODE error, String message);

    public abstract void onBleListTranslated(ArrayList<LoggerBeaconData> bleList);

    public abstract void onPdbFilteredBleListTranslated(ArrayList<LoggerBeaconData> bleList);
}
