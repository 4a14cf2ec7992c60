package com.assaabloy.mobilekeys.api.ble.link.exception.session.message;

/** The end-of-transmission packet of a session, built from the received packet it answers. */
public final class EotMessage {
    private final byte[] header;

    public EotMessage(byte[] header) {
        this.header = header;
    }

    /** The packet that closes the transmission: the EOT header byte followed by the given payload. */
    public byte[] encode(byte[] payload) {
        byte flags = header != null && header.length > 0 ? header[0] : (byte) ParsedMessage.FLAG_EOT;
        byte[] packet = new byte[payload.length + 1];
        packet[0] = (byte) (flags | ParsedMessage.FLAG_EOT);
        System.arraycopy(payload, 0, packet, 1, payload.length);
        return packet;
    }
}
