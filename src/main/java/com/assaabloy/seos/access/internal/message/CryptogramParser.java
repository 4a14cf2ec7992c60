package com.assaabloy.seos.access.internal.message;

import com.assaabloy.seos.access.util.SeosException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits the body of a secure-messaging APDU into its data objects (one-byte tag, BER length, value).
 */
public final class CryptogramParser {

    public enum DataTag {
        CRYPTOGRAM((byte) 0x85),
        MAC((byte) 0x8E);

        final byte code;

        DataTag(byte code) {
            this.code = code;
        }
    }

    private final List<Message2> objects;

    private CryptogramParser(List<Message2> objects) {
        this.objects = objects;
    }

    /** Data objects with a tag that is not a {@link DataTag} are skipped. */
    public static CryptogramParser parse(byte[] data) {
        List<Message2> objects = new ArrayList<Message2>();
        int position = 0;
        while (position < data.length) {
            byte code = data[position++];
            if (position >= data.length) {
                throw new SeosException("Secure messaging object without length");
            }
            int length = data[position++] & 0xFF;
            if (length >= 0x80) {
                int count = length & 0x7F;
                if (count == 0 || count > 2 || position + count > data.length) {
                    throw new SeosException("Unsupported secure messaging length field");
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[position++] & 0xFF);
                }
            }
            if (position + length > data.length) {
                throw new SeosException("Secure messaging object longer than the data");
            }
            for (DataTag tag : DataTag.values()) {
                if (tag.code == code) {
                    objects.add(Message2.create(tag, Arrays.copyOfRange(data, position, position + length)));
                }
            }
            position += length;
        }
        return new CryptogramParser(objects);
    }

    /** The first object with the tag, or null. */
    public Message2 findTag(DataTag tag) {
        for (Message2 object : objects) {
            if (object.tag == tag) {
                return object;
            }
        }
        return null;
    }
}
