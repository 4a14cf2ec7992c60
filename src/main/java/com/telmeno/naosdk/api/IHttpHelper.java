/*
 * Declares the HTTP operations this API relies on: downloading a file to a local path, downloading
 * it with a last-modified string as an extra argument, getting or posting text, sending a file,
 * and zipping several files into one archive and uploading it. Results come back as an int, a
 * string or a boolean, and their meanings are set by the implementation. CppProxy passes every
 * call, preceded by its native handle, to a matching native method and frees the handle once.
 */
package com.telmeno.naosdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - Utility class for the app's HTTP text and file transfer operations.
 */
public abstract class IHttpHelper
{
    public abstract int getFile(String url, String outputPath);

    public abstract int getFileIfModified(String url, String outputPath, String lastModified);

    public abstract String getText(String url);

    /**
     * Form parameters travel as a string-to-string HashMap, so each key carries one value; putting
     * a key twice before the call keeps only the last value.
     */
    public abstract String postText(String url, HashMap<String, String> params);

    public abstract int sendFile(String url, String params);

    /**
     * Takes the input paths and zipPassword as lists and returns a single boolean, so the return
     * value cannot say which file or step failed.
     */
    public abstract boolean zipAndUploadFiles(
        ArrayList<String> inputFiles,
        String outputDir,
        String url,
        String outputFileName,
        ArrayList<String> zipPassword);

    public static final class CppProxy extends IHttpHelper
    {
        private final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so each proxy holds a non-zero native
         * reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // Only the first caller gets past getAndSet, so the native release runs once across
            // destroy and finalize.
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
        public int getFile(String url, String outputPath) {
            return native_getFile(this.nativeRef, url, outputPath);
        }

        @Override
        public int getFileIfModified(String url, String outputPath, String lastModified) {
            return native_getFileIfModified(this.nativeRef, url, outputPath, lastModified);
        }

        @Override
        public String getText(String url) {
            return native_getText(this.nativeRef, url);
        }

        @Override
        public String postText(String url, HashMap<String, String> params) {
            return native_postText(this.nativeRef, url, params);
        }

        @Override
        public int sendFile(String url, String params) {
            // The single string argument reaches the native method through its parameter named
            // fullPathToFile.
            return native_sendFile(this.nativeRef, url, params);
        }

        @Override
        public boolean zipAndUploadFiles(ArrayList<String> inputFiles, String outputDir, String url, String outputFileName, ArrayList<String> zipPassword) {
            return native_zipAndUploadFiles(this.nativeRef, inputFiles, outputDir, url, outputFileName, zipPassword);
        }

        private native void nativeDestroy(long nativeRef);

        private native int native_getFile(long nativeRef, String url, String outputPath);

        private native int native_getFileIfModified(long nativeRef, String url, String outputPath, String lastModified);

        private native String native_getText(long nativeRef, String url);

        private native String native_postText(long nativeRef, String url, HashMap<String, String> params);

        private native int native_sendFile(long nativeRef, String url, String fullPathToFile);

        private native boolean native_zipAndUploadFiles(long nativeRef, ArrayList<String> inputFiles, String outputDir, String url, String outputFileName, ArrayList<String> zipPassword);
    }
}
