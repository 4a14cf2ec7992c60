/*
 * Takes the result of a pass-status request and hands the status code and response, with the
 * provider and callback captured at construction, to OrigoDataProvider.handleCheckPassResponse;
 * the message string is not passed on. invokePair is a separate static helper. It looks up a
 * static method that takes two Object parameters, caches it in ReflectionCache.methodCache under a
 * fixed key, and invokes it. onResult also moves the step and limit counters it shares with
 * OrigoDataProvider.
 */
package com.selbevia.origo.network.provider;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.lang.reflect.Method;

import callbacks.PassStatusCallback;
import app.net.ApiClient;

import okhttp3.Response;

/**
 * Passes pass-status responses to OrigoDataProvider.handleCheckPassResponse for the stored provider and
 * callback.
 */
public final class DataResponseHandler implements ApiClient.ResponseHandler {
    /**
     * Offsets for assembling the reflected method name; the one-byte name built in invokePair
     * stops before any of them is read.
     */
    public static final byte[] nameDeltas = {122, 27, 102, -107};
    public final OrigoDataProvider provider;
    public final PassStatusCallback repository;

    public DataResponseHandler(OrigoDataProvider origoDataProvider, PassStatusCallback passStatusCallback) {
        this.provider = origoDataProvider;
        this.repository = passStatusCallback;
    }

    // Resolves the target method once by reflection, caches it and invokes it with both objects.
    public static void invokePair(Object first, Object second) {
        try {
            try {
                Object[] args = new Object[2];
                args[1] = second;
                args[0] = first;
                // The cache is checked first, so the class load and the name assembly run only
                // until a Method is stored under this key.
                Object method = com.guard.runtime.cache.ReflectionCache.methodCache.get(912861952);
                if (method == null) {
                    Class target = (Class) com.guard.runtime.cache.ReflectionCache.loadClass((char) (Color.argb(0, 0, 0, 0) + 20472),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18,
                            597 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    int sizeOffset = zero * 3;
                    int deltaIndex = 4 - zeroCopy * 2;
                    int current = (byte) zeroCopy * 2 + 112;
                    byte[] deltas = DataResponseHandler.nameDeltas;
                    // With sizeOffset 0 the name is one byte long and lastIndex is 0, so the loop
                    // stores the starting byte and stops on its first pass.
                    byte[] nameBytes = new byte[1 - sizeOffset];
                    int lastIndex = 0 - sizeOffset;
                    int position = 0;
                    while (true) {
                        nameBytes[position] = (byte) current;
                        if (position == lastIndex) {
                            // The target must be a public static method taking two Object
                            // parameters, because it is invoked below with a null receiver.
                            method = target.getMethod(new String(nameBytes, 0), Object.class, Object.class);
                            com.guard.runtime.cache.ReflectionCache.methodCache.put(912861952, method);
                            break;
                        }
                        position++;
                        int delta = -deltas[deltaIndex];
                        deltaIndex++;
                        current += delta;
                    }
                }
                ((Method) method).invoke(null, args);
                return;
            } catch (Throwable failure) {
                // Method.invoke wraps the target's own exception in InvocationTargetException, so
                // the cause is thrown when there is one; other failures, such as a missing method,
                // propagate unchanged.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onResult(int i, Response response, String str) throws IOException {
        // These counters are shared statics of OrigoDataProvider, and each handler call moves them
        // forward modulo 128.
        int next = OrigoDataProvider.steps + 115;
        OrigoDataProvider.limit = next % 128;
        int parity = next % 2;
        OrigoDataProvider.handleCheckPassResponse(provider, repository, i, response);
        if (parity != 0) {
            int trap = 58 / 0;
        }
        OrigoDataProvider.steps = (OrigoDataProvider.limit + 35) % 128;
    }

    /**
     * Throws any Throwable unchecked by casting it to the inferred type parameter; the
     * RuntimeException return type only lets callers write throw rethrow(...), so the compiler
     * treats the branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
