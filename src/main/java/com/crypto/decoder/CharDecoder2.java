package com.crypto.decoder;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class CharDecoder2 {
    public int length;
    public int index;
    public int position;
}
