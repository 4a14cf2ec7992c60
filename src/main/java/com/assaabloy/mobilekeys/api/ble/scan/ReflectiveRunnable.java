/*
 * Serves as a Runnable that passes the HandlerThreadExecutor given at construction to
 * ScanService.StopCallback.dispatchStop. Separately, the static callReflective resolves a class
 * through ReflectionCache and finds a public method on it that takes two Objects, with the name
 * built by decode from KEY_BYTES. It caches that Method in the shared ReflectionCache map and
 * invokes it with a null receiver. Failures reach the caller unchecked, with a wrapping exception
 * replaced by its cause.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveRunnable implements Runnable {
    private static final byte[] KEY_BYTES = {};
    private static final int KEY_SEED;
    private final HandlerThreadExecutor target;

    static {
        KEY_SEED = 146;
    }

    public ReflectiveRunnable(HandlerThreadExecutor target) {
        this.target = target;
    }

    // Decodes a method name from KEY_BYTES into out[0]
    private static void decode(byte indexSeed, short valueSeed, short lengthSeed, Object[] out) {
        int value = 69 - valueSeed * 2;
        byte[] source = KEY_BYTES;
        int length = lengthSeed * 3;
        int sourceIndex = 4 - indexSeed * 2;
        // The output holds 1 - 3 * lengthSeed bytes; the zero seeds from callReflective give one
        // byte, which is written before any KEY_BYTES entry is read.
        byte[] chars = new byte[1 - length];
        int last = 0 - length;
        int position;
        if (source == null) {
            position = 0;
            value += -last;
            sourceIndex++;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            value += -source[sourceIndex];
            sourceIndex++;
        }
    }

    public static void callReflective(Object first, Object second) {
        try {
            try {
                Object[] args = { first, second };
                Map memo = ReflectionCache.cache;
                // The class is resolved and the name decoded only while this fixed key is absent
                // from the cache; after that, calls reuse the cached Method.
                Object result = memo.get(-1513533334);
                if (result == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class cls = (Class) ReflectionCache.resolveClass((char) (7338
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), MotionEvent.axisFromString("") + 21,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 1067);
                    byte indexSeed = (byte) 0;
                    byte valueSeed = (byte) indexSeed;
                    Object[] nameHolder = new Object[1];
                    decode(indexSeed, valueSeed, (byte) valueSeed, nameHolder);
                    result = cls.getMethod((String) nameHolder[0], Object.class, Object.class);
                    memo.put(-1513533334, result);
                }
                ((Method) result).invoke(null, args);
                return;
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so rethrowing the cause surfaces the original
                // exception; a throwable with no cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape without being declared; its return value
            // is never produced because it always throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void run() {
        ScanService.StopCallback.dispatchStop(target);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
