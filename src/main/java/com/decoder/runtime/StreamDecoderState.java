package com.decoder.runtime;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class StreamDecoderState {
    public int seed;
    public int index;
    public char output;
}
