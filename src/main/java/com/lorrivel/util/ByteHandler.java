/*
 * Callback that receives a byte array together with boxed Short and Byte values, either of which
 * may be null.
 */
package com.lorrivel.util;

public interface ByteHandler {
    void process(byte[] data, Short c, Byte quality);
}
