package com.assaabloy.mobilekeys.api.ble.link.exception.session.message;

import java.util.Arrays;

/**
 * One BLE packet of a reader session: a header byte and its payload. The header's flags say whether more fragments
 * of the same message follow and whether the packet ends the transmission.
 */
public final class ParsedMessage {
    /** Header flag: more fragments of this message follow. */
    public static final int FLAG_MORE = 0x80;
    /** Header flag: end of transmission, the payload carries the session's status. */
    public static final int FLAG_EOT = 0x40;

    private final byte header;
    private final byte[] payload;

    public ParsedMessage(byte header, byte[] payload) {
        this.header = header;
        this.payload = payload;
    }

    /** The whole packet (header byte and payload), as an end-of-transmission message hands it on. */
    public byte[] getHeader() {
        return toBytes();
    }

    public byte[] getPayload() {
        return payload;
    }

    public boolean hasMore() {
        return (header & FLAG_MORE) != 0;
    }

    public boolean isEot() {
        return (header & FLAG_EOT) != 0;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[payload.length + 1];
        bytes[0] = header;
        System.arraycopy(payload, 0, bytes, 1, payload.length);
        return bytes;
    }

    /** Dispatch entry of the session code: tells whether the message in args[0] ends the transmission. */
    public static Object resolve(Object[] args, int selector, int key, int hash) {
        return ((ParsedMessage) args[0]).isEot();
    }

    @Override
    public String toString() {
        return "ParsedMessage{header=" + (header & 0xFF) + ", payload=" + Arrays.toString(payload) + '}';
    }
}
