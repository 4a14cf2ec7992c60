/*
 * Holds only a native-handle proxy with once-only release, plus a default root-directory constant.
 * No abstract methods are declared, so the proxy offers no calls besides destroy().
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IPathHelper {
    public static final class CppProxy extends IPathHelper {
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

        private native void nativeDestroy(long nativeRef);
    }

    /**
     * A relative path with a trailing slash, so a file name can be appended directly.
     */
    public static final String DEFAULT_NAO_ROOT_DIR = ".nao/";
}
