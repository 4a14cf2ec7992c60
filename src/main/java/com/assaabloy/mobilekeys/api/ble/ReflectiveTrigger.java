/*
 * Acts as an OpeningTrigger2 that hands each run, together with the ReaderHandler array given at
 * construction, to OpeningTriggerMediator.triggerOpening. Separately, the static callReflective
 * finds a public method taking two Objects by reflection, with its name built by decode, and
 * caches that Method in the shared ReflectionCache map. It then invokes the method with a null
 * receiver and the two arguments. Exceptions from that call reach the caller unchecked, with a
 * wrapping exception replaced by its cause.
 */
package com.assaabloy.mobilekeys.api.ble;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ble.scan.OpeningTrigger2;
import com.assaabloy.mobilekeys.api.ble.scan.ReaderHandler;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveTrigger implements OpeningTrigger2 {
    private static final byte[] KEY_BYTES = {};
    private static final int KEY_SEED;
    private final ReaderHandler[] readers;

    static {
        KEY_SEED = 156;
    }

    public ReflectiveTrigger(ReaderHandler[] readerHandlers) {
        this.readers = readerHandlers;
    }

    // Decodes a method name from KEY_BYTES into out[0]
    private static void decode(byte indexSeed, int lengthSeed, int valueSeed, Object[] out) {
        int value = valueSeed * 3 + 121;
        int length = lengthSeed * 4;
        int sourceIndex = 4 - indexSeed * 4;
        byte[] source = KEY_BYTES;
        // The output holds 1 - 4 * lengthSeed bytes; callReflective passes zero seeds, which gives
        // one byte, so the loop stores the starting value and returns before it reads any source
        // byte.
        byte[] chars = new byte[1 - length];
        int last = 0 - length;
        int position;
        if (source == null) {
            position = 0;
            sourceIndex++;
            value += -last;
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
                // When a Method is already cached under this fixed key, later calls skip the class
                // lookup and the name decoding.
                Object result = memo.get(-44127363);
                if (result == null) {
                    Class cls = (Class) ReflectionCache.resolveClass((char) (10981 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), 19 - (ViewConfiguration.getTapTimeout() >> 16), 653 - Color.blue(0));
                    byte indexSeed = (byte) 0;
                    byte lengthSeed = (byte) indexSeed;
                    Object[] nameHolder = new Object[1];
                    decode(indexSeed, lengthSeed, (byte) lengthSeed, nameHolder);
                    result = cls.getMethod((String) nameHolder[0], Object.class, Object.class);
                    memo.put(-44127363, result);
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
    public final void run(Reader reader, OpeningType openingType, boolean flag) {
        OpeningTriggerMediator.triggerOpening(readers, reader, openingType, flag);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
