/*
 * Runs scanner setup on whichever thread executes it, by passing the stored scanner, context and
 * configuration to BleScannerImpl.initScanner. It also offers a static lookup that resolves a
 * one-argument static method through DynamicLoader and caches it under a fixed key. The lookup
 * then invokes that method on the given object and returns its int result. decodeName supplies the
 * method name during that lookup.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.dynamic.loader.support.DynamicLoader;

import java.lang.reflect.Method;
import java.util.Map;

public final class ScanRunnable implements Runnable {
    private static final byte[] DECODE_TABLE = {};
    private static final int DECODE_SEED;
    private final Context context;
    private final BleScannerImpl connection;
    private final ScanConfiguration config;

    static {
        DECODE_SEED = 49;
    }

    /**
     * Stores the three references for a later run, which may happen on another thread.
     */
    public ScanRunnable(BleScannerImpl connection, Context context, ScanConfiguration config) {
        this.connection = connection;
        this.context = context;
        this.config = config;
    }

    // Builds a method name from the byte table, one byte per step.
    private static void decodeName(short base, byte start, byte shift, Object[] out) {
        int position = 3 - base * 2;
        byte[] source = DECODE_TABLE;
        int doubled = start * 2;
        int current = 66 - shift * 3;
        // The output holds 1 - 2 * start bytes. The loop ends when index equals last, which is 2 *
        // start below zero, so each index from 0 to last gets one byte.
        byte[] decoded = new byte[1 - doubled];
        int last = 0 - doubled;
        int index = -1;
        if (source == null) {
            index = -1;
            current = -position + last;
        }
        while (true) {
            index++;
            decoded[index] = (byte) current;
            position++;
            if (index == last) {
                // new String(bytes, 0) is the hibyte constructor, so each byte becomes a char
                // whose high byte is 0.
                out[0] = new String(decoded, 0);
                return;
            }
            // Each later byte is the running value minus the next table byte.
            current = -source[position] + current;
        }
    }

    // Looks the target method up reflectively once, caches it and invokes it.
    public static int lookupValue(Object target) {
        try {
            try {
                Object[] args = {target};
                Map cache = DynamicLoader.cache;
                Object method = cache.get(-1979006468);
                if (method == null) {
                    Class resolved = (Class) DynamicLoader.findClass((char) (Gravity.getAbsoluteGravity(0, 0) + 19914),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 19,
                            485 - KeyEvent.keyCodeFromString(""));
                    byte start = (byte) 0;
                    byte shift = (byte) start;
                    Object[] name = new Object[1];
                    decodeName(start, shift, (byte) shift, name);
                    // The resolved method takes one Object parameter and is invoked statically
                    // with target as that argument.
                    method = resolved.getMethod((String) name[0], Object.class);
                    cache.put(-1979006468, method);
                }
                // The result is unboxed from Integer, so a null return from the invoked method
                // raises NullPointerException.
                return (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflective invocation wraps the thrown exception, so its cause is rethrown when
                // present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void run() {
        // All setup work happens inside initScanner, and this method adds no checks or error
        // handling of its own.
        BleScannerImpl.initScanner(connection, context, config);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
