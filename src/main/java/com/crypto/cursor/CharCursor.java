package com.crypto.cursor;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class CharCursor {
    public int position;
    public int index;
}
