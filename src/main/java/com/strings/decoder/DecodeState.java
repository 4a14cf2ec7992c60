package com.strings.decoder;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class DecodeState {
    public int cursor;
    public int offset;
    public int index;
    public char value;
}
