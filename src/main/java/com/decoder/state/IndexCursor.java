package com.decoder.state;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class IndexCursor {
    public int key;
    public int index;
    public int length;
}
