/*
 * Declares a logging and key/value reporting sink: free-text log lines, typed values (boolean,
 * float, int and string) stored under string keys, and a user identifier. CppProxy implements each
 * method by passing its arguments, preceded by the proxy's native handle, to a matching native
 * method. The handle is freed once: by an explicit destroy, or otherwise by finalize when the
 * proxy is garbage collected.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Log and crash system
 */
public abstract class ICrashLogHelper
{
    public abstract void log(String message);

    public abstract void setBool(String key, boolean value);

    public abstract void setFloat(String key, float value);

    public abstract void setInt(String key, int value);

    public abstract void setString(String key, String value);

    public abstract void setUserIdentifier(String identifier);

    public static final class CppProxy extends ICrashLogHelper
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with a RuntimeException, so every proxy that gets built holds a
         * non-zero one.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * The atomic flag flips only on the first call, so nativeDestroy runs once no matter how
         * many times destroy is called.
         */
        public void destroy() {
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Lets garbage collection release the native side when destroy was never called. If
         * destroy already ran, the flag makes this call a no-op.
         */
        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void log(String message) {
            native_log(this.nativeRef, message);
        }

        @Override
        public void setBool(String key, boolean value) {
            // Each setter passes its key and value on unchanged; the Java side neither validates
            // keys nor detects a key set twice.
            native_setBool(this.nativeRef, key, value);
        }

        @Override
        public void setFloat(String key, float value) {
            native_setFloat(this.nativeRef, key, value);
        }

        @Override
        public void setInt(String key, int value) {
            native_setInt(this.nativeRef, key, value);
        }

        @Override
        public void setString(String key, String value) {
            native_setString(this.nativeRef, key, value);
        }

        @Override
        public void setUserIdentifier(String identifier) {
            native_setUserIdentifier(this.nativeRef, identifier);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_log(long nativeRef, String message);

        private native void native_setBool(long nativeRef, String key, boolean value);

        private native void native_setFloat(long nativeRef, String key, float value);

        private native void native_setInt(long nativeRef, String key, int value);

        private native void native_setString(long nativeRef, String key, String value);

        private native void native_setUserIdentifier(long nativeRef, String identifier);
    }
}
