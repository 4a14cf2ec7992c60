package com.strings.decode;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class DecodeCursor2 {
    public int position;
    public char current;
    public char previous;
    public int count;
}
