/*
 * Holds one record's value bytes together with the tag byte that introduced it, as
 * PacketReader.readPayload builds them, and hands both back through getData and getType.
 */
package com.assaabloy.mobilekeys.api.internal.crypto.stream;

public final class Payload {
    private final byte[] data;
    private final int type;

    private static int unwrapIndex = 1;
    private static int unwrapCount = 0;

    public Payload(byte[] data, int type) {
        super();
        // The array is stored without copying, and getData returns this same reference, so writes
        // through either side change the payload.
        this.data = data;
        this.type = type;
    }

    /**
     * Only the first element, which must be a Payload, is used; the three int arguments do not
     * affect the result.
     */
    public static Object unwrap(Object[] data, int i, int j, int k) {
        return extractData(data);
    }

    private static Object extractData(Object[] data) {
        Payload payload = ((Payload)data[0]);
        int count = Payload.unwrapCount;
        int temp = ((count | 0x2b) << 1) - (count ^ 0x2b);
        unwrapIndex = temp % 128;
        int parity = temp % 2;
        byte[] bytes = payload.data;
        if (parity == 0) {
            int trap = 80 / 0;
        }
        return bytes;
    }

    public final byte[] getData() {
        // Passes the payload in a one-element array to unwrap; the numeric arguments change
        // nothing about what comes back.
        return (byte[]) unwrap(new Object[]{this}, -1011067217, 1011067217, System.identityHashCode(this));
    }

    public final int getType() {
        int count = Payload.unwrapCount;
        int next = (count & 0x5b) + (count | 0x5b);
        unwrapIndex = next % 128;
        int value;
        if (next % 2 == 0) {
            value = this.type;
            int trap = 4 / 0;
        } else {
            value = this.type;
        }
        count += 39;
        unwrapIndex = count % 128;
        if (count % 2 == 0) {
            int trap = 87 / 0;
        }
        return value;
    }
}
