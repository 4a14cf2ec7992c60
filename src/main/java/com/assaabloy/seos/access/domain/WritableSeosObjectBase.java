package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;

/**
 * A Seos object that can be written to a card: it knows its place in the record and encodes itself as TLV.
 */
public abstract class WritableSeosObjectBase extends SeosObjectBase {

    private final boolean writeEmpty;
    private final AmrObjectPriority priority;

    public WritableSeosObjectBase(SeosTag seosTag, byte[] data, boolean writeEmpty, AmrObjectPriority priority) {
        super(seosTag, data);
        this.writeEmpty = writeEmpty;
        this.priority = priority;
    }

    public AmrObjectPriority amrObjectPriority() {
        return priority;
    }

    /** Whether the object is written even when its value is empty. */
    public boolean writeEmpty() {
        return writeEmpty;
    }

    /** Tag, BER length and value; an object with an empty value that is not written empty encodes to nothing. */
    public byte[] tlvEncode() {
        byte[] data = seosData();
        if (data.length == 0 && !writeEmpty()) {
            return new byte[0];
        }
        return new FluentOutputStream()
                .write(seosTag().toBytes())
                .writeLength(data.length)
                .write(data)
                .toByteArray();
    }
}
