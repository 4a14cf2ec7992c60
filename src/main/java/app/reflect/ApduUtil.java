package app.reflect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.lang.ref.WeakReference;

/**
 * Card-runtime system helpers: transient byte arrays that are cleared on an event (1 card reset, 2 deselect of the
 * applet), the current event mode, and a single (non-nested) transaction.
 */
public final class ApduUtil {
    public static final byte CLEAR_ON_RESET = 1;
    public static final byte CLEAR_ON_DESELECT = 2;

    /** The last event set with {@link #setMode}; 0 before any. */
    public static int state;
    private static boolean inTransaction;
    private static final List<Transient> transients = new ArrayList<>();

    private ApduUtil() {
    }

    /** A new zeroed array of {@code length} bytes, cleared again whenever {@code event} occurs. */
    public static synchronized byte[] allocate(byte event, short length) {
        if (event != CLEAR_ON_RESET && event != CLEAR_ON_DESELECT) {
            throw new IllegalArgumentException("unknown clear event " + event);
        }
        if (length < 0) {
            throw new NegativeArraySizeException(String.valueOf(length));
        }
        byte[] array = new byte[length];
        transients.add(new Transient(event, array));
        return array;
    }

    /** Signals {@code event}: zeroes every live transient array allocated for it. */
    public static synchronized void setMode(byte event) {
        state = event;
        for (Iterator<Transient> it = transients.iterator(); it.hasNext(); ) {
            Transient entry = it.next();
            byte[] array = entry.array.get();
            if (array == null) {
                it.remove();
            } else if (entry.event == event) {
                java.util.Arrays.fill(array, (byte) 0);
            }
        }
    }

    /** Begins a transaction; transactions do not nest. */
    public static synchronized void lock() {
        if (inTransaction) {
            throw new IllegalStateException("transaction already in progress");
        }
        inTransaction = true;
    }

    /** Commits the transaction begun by {@link #lock}. */
    public static synchronized void unlock() {
        if (!inTransaction) {
            throw new IllegalStateException("no transaction in progress");
        }
        inTransaction = false;
    }

    private static final class Transient {
        final byte event;
        final WeakReference<byte[]> array;

        Transient(byte event, byte[] array) {
            this.event = event;
            this.array = new WeakReference<>(array);
        }
    }
}
