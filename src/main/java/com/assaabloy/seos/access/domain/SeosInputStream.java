package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;
import java.util.List;

/**
 * Reads BER-TLV encoded Seos objects one after another. A tag that a known parser accepts becomes that
 * typed object; any other tag becomes a plain object holding its value.
 */
public final class SeosInputStream {

    private static final List<Parsable<? extends SeosObject>> PARSERS = Arrays.<Parsable<? extends SeosObject>>asList(
            new Oid.Parser(), new Diversifier.Parser(), new SeosHotp.Parser(), new Metadata.Parser());

    private final byte[] data;
    private int position;

    public SeosInputStream(byte[] data) {
        this.data = data;
    }

    public boolean hasMore() {
        return position < data.length;
    }

    public SeosObject readObject() {
        SeosTag tag = new SeosTag(readTag());
        int length = readLength();
        if (length > data.length - position) {
            throw new SeosException("TLV length " + length + " exceeds the " + (data.length - position) + " bytes left");
        }
        byte[] value = Arrays.copyOfRange(data, position, position + length);
        position += length;
        for (Parsable<? extends SeosObject> parser : PARSERS) {
            if (parser.canParse(tag, null, value)) {
                return parser.parse(tag, null, value);
            }
        }
        return new SeosObjectBase(tag, value) {
        };
    }

    private int readByte() {
        if (position >= data.length) {
            throw new SeosException("Unexpected end of TLV data");
        }
        return data[position++] & 0xFF;
    }

    private int readTag() {
        int first = readByte();
        int tag = first;
        if ((first & 0x1F) == 0x1F) {
            int next;
            do {
                next = readByte();
                tag = (tag << 8) | next;
            } while ((next & 0x80) != 0);
        }
        return tag;
    }

    private int readLength() {
        int first = readByte();
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7F;
        if (count == 0 || count > 3) {
            throw new SeosException("Unsupported TLV length field 0x" + Integer.toHexString(first));
        }
        int length = 0;
        for (int i = 0; i < count; i++) {
            length = (length << 8) | readByte();
        }
        return length;
    }
}
