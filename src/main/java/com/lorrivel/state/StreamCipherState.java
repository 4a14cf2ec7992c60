package com.lorrivel.state;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class StreamCipherState {
    public int position;
    public int offset;
    public int index;
    public char current;
}
