package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.internal.response.ResponseStatus;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The one-byte-tag BER-TLV data objects of Seos select and authenticate responses.
 */
final class SimpleTlv {

    private SimpleTlv() {
    }

    static byte[] encode(int tag, byte[] value) {
        return new FluentOutputStream().write(tag).writeLength(value.length).write(value).toByteArray();
    }

    /** The values by tag; a later object with the same tag replaces an earlier one. */
    static Map<Integer, byte[]> decode(byte[] data) {
        Map<Integer, byte[]> objects = new HashMap<Integer, byte[]>();
        int position = 0;
        while (position < data.length) {
            int tag = data[position++] & 0xFF;
            if (position >= data.length) {
                throw new SeosException("Data object without length");
            }
            int length = data[position++] & 0xFF;
            if (length >= 0x80) {
                int count = length & 0x7F;
                if (count == 0 || count > 2 || position + count > data.length) {
                    throw new SeosException("Unsupported length field");
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[position++] & 0xFF);
                }
            }
            if (position + length > data.length) {
                throw new SeosException("Data object longer than the data");
            }
            objects.put(tag, Arrays.copyOfRange(data, position, position + length));
            position += length;
        }
        return objects;
    }

    /** The value of a tag that must be there. */
    static byte[] require(Map<Integer, byte[]> objects, int tag) {
        byte[] value = objects.get(tag);
        if (value == null) {
            throw new SeosException("Missing data object " + Integer.toHexString(tag));
        }
        return value;
    }

    /** The data of a successful response APDU (data + SW1 SW2). */
    static byte[] successData(byte[] responseApdu) {
        if (!ResponseStatus.fromResponse(responseApdu).is(ResponseStatus.SUCCESS)) {
            throw new SeosException("The card refused the command");
        }
        return Arrays.copyOf(responseApdu, responseApdu.length - 2);
    }
}
