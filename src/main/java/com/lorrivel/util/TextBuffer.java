package com.lorrivel.util;

import java.io.Serializable;

/**
 * Holds a single buffer fixed at construction; which methods work depends on which constructor
 * built it.
 */
public final class TextBuffer {
    // Holds either a StringBuilder or a raw byte array, depending on the constructor used.
    public final Serializable buffer;

    public TextBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public TextBuffer() {
        this.buffer = new StringBuilder(1024);
    }

    /**
     * Works only on instances built with the no-argument constructor; a byte-array buffer fails
     * the cast.
     */
    public void append2(char c) {
        ((StringBuilder) this.buffer).append(c);
    }

    /**
     * Returns the accumulated text and empties the builder, so a second drain with no appends in
     * between returns an empty string.
     */
    public String drain() {
        StringBuilder builder = (StringBuilder) this.buffer;
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }

}
