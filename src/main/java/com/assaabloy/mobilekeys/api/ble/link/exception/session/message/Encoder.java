package com.assaabloy.mobilekeys.api.ble.link.exception.session.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parses received BLE packets and splits outgoing data into packets that fit the negotiated MTU. */
public final class Encoder {
    /** ATT header bytes taken from each MTU. */
    private static final int ATT_OVERHEAD = 3;
    /** The BLE default ATT MTU. */
    private static final int DEFAULT_MTU = 23;

    private int mtu = DEFAULT_MTU;

    public void updateMtu(int mtu) {
        if (mtu > ATT_OVERHEAD + 1) {
            this.mtu = mtu;
        }
    }

    public ParsedMessage parse(byte[] packet) {
        if (packet == null || packet.length == 0) {
            throw new IllegalArgumentException("empty BLE packet");
        }
        return new ParsedMessage(packet[0], Arrays.copyOfRange(packet, 1, packet.length));
    }

    /** Splits data into fragments of at most one packet each; all but the last carry the "more" flag. */
    public List<ParsedMessage> split(byte[] data) {
        List<ParsedMessage> messages = new ArrayList<>();
        if (data == null) {
            return messages;
        }
        int chunk = mtu - ATT_OVERHEAD - 1;
        int offset = 0;
        do {
            int end = Math.min(data.length, offset + chunk);
            boolean more = end < data.length;
            messages.add(new ParsedMessage((byte) (more ? ParsedMessage.FLAG_MORE : 0), Arrays.copyOfRange(data, offset, end)));
            offset = end;
        } while (offset < data.length);
        return messages;
    }
}
