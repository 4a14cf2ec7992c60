package com.codec.runtime;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class DecodeState {
    public int index;
    public char current;
    public int shift;
    public int rotation;
    public int position;
    public char firstChar;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public int firstRow;
    public int firstColumn;
}
