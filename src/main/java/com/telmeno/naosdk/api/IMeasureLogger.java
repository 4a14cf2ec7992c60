/*
 * Declares control of a measurement log: starting and stopping recording into a debug folder,
 * asking whether recording is on, getting or building a log file name, toggling MEMS recording,
 * and feeding each new user location fix with a duration in milliseconds. CppProxy passes each
 * call and its arguments, preceded by its native handle, to a matching native method. It frees the
 * handle at most once, through destroy or finalize.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Measurement recording interface
 */
public abstract class IMeasureLogger
{
    public abstract String getLogFileName();

    public abstract boolean isLoggingMeasurements();

    public abstract String makeLogFileName();

    /**
     * durationMS is an int count of milliseconds, so a span longer than 2147483647 ms (about 24.8
     * days) cannot be represented.
     */
    public abstract void onNewUserLoc(LocationFix location, int durationMS);

    public abstract void setMemsRecording(boolean enable);

    public abstract void startLoggingMeasurements(String debugFolder, boolean keepLog);

    public abstract void stopLoggingMeasurements();

    public static final class CppProxy extends IMeasureLogger
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with a RuntimeException, so native calls never receive zero from a
         * constructed proxy.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet ensures nativeDestroy runs only once, even when destroy is called
            // repeatedly or finalize follows it.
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
        public String getLogFileName() {
            return native_getLogFileName(this.nativeRef);
        }

        @Override
        public boolean isLoggingMeasurements() {
            return native_isLoggingMeasurements(this.nativeRef);
        }

        @Override
        public String makeLogFileName() {
            return native_makeLogFileName(this.nativeRef);
        }

        @Override
        public void onNewUserLoc(LocationFix location, int durationMS) {
            native_onNewUserLoc(this.nativeRef, location, durationMS);
        }

        @Override
        public void setMemsRecording(boolean enable) {
            native_setMemsRecording(this.nativeRef, enable);
        }

        @Override
        public void startLoggingMeasurements(String debugFolder, boolean keepLog) {
            // Both arguments pass through unchanged; this method does not check for a null
            // debugFolder.
            native_startLoggingMeasurements(this.nativeRef, debugFolder, keepLog);
        }

        @Override
        public void stopLoggingMeasurements() {
            native_stopLoggingMeasurements(this.nativeRef);
        }

        private native void nativeDestroy(long nativeRef);

        private native String native_getLogFileName(long nativeRef);

        private native boolean native_isLoggingMeasurements(long nativeRef);

        private native String native_makeLogFileName(long nativeRef);

        private native void native_onNewUserLoc(long nativeRef, LocationFix location, int durationMS);

        private native void native_setMemsRecording(long nativeRef, boolean enable);

        private native void native_startLoggingMeasurements(long nativeRef, String debugFolder, boolean keepLog);

        private native void native_stopLoggingMeasurements(long nativeRef);
    }
}
