package com.assaabloy.mobilekeys.api.ble.link.exception.session.message;

import java.io.ByteArrayOutputStream;

/** Joins the fragments of a received message until the last one has come. */
public final class MessageAssembler {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private boolean complete;

    public void add(ParsedMessage message) {
        if (complete) {
            reset();
        }
        byte[] payload = message.getPayload();
        buffer.write(payload, 0, payload.length);
        complete = !message.hasMore();
    }

    public boolean isComplete() {
        return complete;
    }

    /** The joined message; the assembler is empty afterwards. */
    public byte[] assemble() {
        byte[] message = buffer.toByteArray();
        reset();
        return message;
    }

    public void reset() {
        buffer.reset();
        complete = false;
    }
}
