/*
 * Relays an endpoint-setup response to OrigoDataProvider.dispatch. It boxes the callback, the
 * provider, the status code, the response and the error message into a five-slot array, and unlike
 * the sibling handlers it leaves the shared counters alone. resolveChar is a separate static
 * helper: it looks up a static method taking two ints, caches it in ReflectionCache.methodCache
 * under a fixed key, calls it and casts the result to Character.
 */
package com.selbevia.origo.network.provider;

import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import app.lorvotor.EndpointSetupDataCallback;
import app.net.ApiClient;

import okhttp3.Response;

public final class ReflectiveResponseHandler implements ApiClient.ResponseHandler {
    /**
     * Offsets for assembling the method name in resolveChar; the one-byte name built there stops
     * before any of them is read.
     */
    public static final byte[] nameDeltas = {57, -5, 83, -122};
    public final EndpointSetupDataCallback callback;
    public final OrigoDataProvider provider;

    public ReflectiveResponseHandler(EndpointSetupDataCallback endpointSetupDataCallback, OrigoDataProvider origoDataProvider) {
        this.callback = endpointSetupDataCallback;
        this.provider = origoDataProvider;
    }

    // Resolves the target method once by reflection, caches it and invokes it with both values.
    public static char resolveChar(int value, int key) {
        try {
            try {
                Object[] args = new Object[2];
                // Both ints are autoboxed to Integer here, and Method.invoke unboxes them again to
                // match the two int parameters.
                args[1] = key;
                args[0] = value;
                // Only a cache miss loads the class and builds the name; later calls go straight
                // to invoke.
                Object method = com.guard.runtime.cache.ReflectionCache.methodCache.get(1187080928);
                if (method == null) {
                    Class target = (Class) com.guard.runtime.cache.ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            19 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (ViewConfiguration.getTapTimeout() >> 16) + 834);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    int deltaIndex = 3 - (byte) zeroCopy * 3;
                    byte[] deltas = nameDeltas;
                    int lastIndex = zero * 4;
                    int current = 97 - zeroCopy * 3;
                    // lastIndex is 0 * 4, so the array holds one byte and the loop exits right
                    // after storing the starting value at position 0.
                    byte[] nameBytes = new byte[lastIndex + 1];
                    int position = -1;
                    while (true) {
                        position++;
                        nameBytes[position] = (byte) current;
                        if (position == lastIndex) {
                            String methodName = new String(nameBytes, 0);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = target.getMethod(methodName, parameterTypes);
                            com.guard.runtime.cache.ReflectionCache.methodCache.put(1187080928, method);
                            break;
                        }
                        deltaIndex++;
                        current += -deltas[deltaIndex];
                    }
                }
                // The result is cast to Character and unboxed to char, so a null return would
                // surface here as a NullPointerException.
                return (Character) ((Method) method).invoke(null, args);
            } catch (Throwable failure) {
                // Unwraps InvocationTargetException so callers see the target's own exception.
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
    public final void onResult(int responseCode, Response response, String errorMessage) {
        // dispatch reads the slots in this order: callback, provider, boxed code, response,
        // message; the code is also passed directly as the third argument.
        Object[] args = new Object[5];
        Integer code = responseCode;
        args[0] = callback;
        args[1] = provider;
        args[2] = code;
        args[3] = response;
        args[4] = errorMessage;
        OrigoDataProvider.dispatch(-1231068365, 1231068365, responseCode, args);
    }

    /**
     * Throws any Throwable unchecked through the generic cast; the return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
