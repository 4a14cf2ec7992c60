/*
 * Declares a beacon configuration client that works in both directions. On request it supplies a
 * cloud URL, an ICrashLogHelper and an IUIHelper. It also receives errors and is handed a GATT
 * listener and a configuration service. CppProxy passes each of these calls to a native method
 * along with its stored handle, so the getters return whatever the native call produces. It frees
 * the handle at most once, through destroy or finalize.
 */
package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.fota.IBeaconConfService;
import com.telmeno.naosdk.gatt.INAOGattListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Beacon configuration client
 */
public abstract class INAOBeaconConfClient
{
    public abstract String getCloudURL();

    public abstract ICrashLogHelper getCrashLogHelper();

    public abstract IUIHelper getUIHelper();

    public abstract void onError(NAOERRORCODE error, String message);

    /**
     * Both setters only pass the given object on; the Java side keeps no reference to the listener
     * or the service.
     */
    public abstract void setBeaconConfGattListener(INAOGattListener listener);

    public abstract void setBeaconConfService(IBeaconConfService service);

    public static final class CppProxy extends INAOBeaconConfClient
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with a RuntimeException, so every native call gets a non-zero
         * reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet lets only the first destroy or finalize run nativeDestroy.
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public String getCloudURL() {
            return native_getCloudURL(this.nativeRef);
        }

        @Override
        public ICrashLogHelper getCrashLogHelper() {
            // Returns the native result directly, with no null check or caching, so each call
            // performs a new native lookup.
            return native_getCrashLogHelper(this.nativeRef);
        }

        @Override
        public IUIHelper getUIHelper() {
            return native_getUIHelper(this.nativeRef);
        }

        @Override
        public void onError(NAOERRORCODE error, String message) {
            native_onError(this.nativeRef, error, message);
        }

        @Override
        public void setBeaconConfGattListener(INAOGattListener listener) {
            native_setBeaconConfGattListener(this.nativeRef, listener);
        }

        @Override
        public void setBeaconConfService(IBeaconConfService service) {
            native_setBeaconConfService(this.nativeRef, service);
        }

        private native void nativeDestroy(long nativeRef);

        private native String native_getCloudURL(long nativeRef);

        private native ICrashLogHelper native_getCrashLogHelper(long nativeRef);

        private native IUIHelper native_getUIHelper(long nativeRef);

        private native void native_onError(long nativeRef, NAOERRORCODE error, String message);

        private native void native_setBeaconConfGattListener(long nativeRef, INAOGattListener listener);

        private native void native_setBeaconConfService(long nativeRef, IBeaconConfService confService);
    }
}
