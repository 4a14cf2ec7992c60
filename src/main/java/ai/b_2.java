package ai;

import reactive2.a_2;

/**
 * Declares no members; loading it only runs the property read below.
 */
public abstract class b_2<T> implements a_2<T> {

    static {
        // reads the buffer size property; the result is not kept
        Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }
}
