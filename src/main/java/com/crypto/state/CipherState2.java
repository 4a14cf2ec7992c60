package com.crypto.state;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class CipherState2 {
    public int position;
    public char current;
    public int index;
    public char value;
    public int shift;
}
