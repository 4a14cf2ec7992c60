package com.lorrivel.util;

/**
 * The card runtime ({@link ConstantHolder}) under the name its session callers use: {@link #install} registers an
 * applet, and the static flow counters are the ones those callers step.
 */
public class StringDecoder extends ConstantHolder {
    public static int flowIndex;
    public static int flowCounter;

    public final void install(app.reflect.StringDecoder id, ByteHandler handler, byte[] data, short offset, byte length) {
        register(id, handler, data, offset, length);
    }
}
