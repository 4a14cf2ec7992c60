package com.crypto.state;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class DecodeState {
    public int index;
    public int value;
    public int position;
    public int shift;
    public char current;
}
