package com.lorrivel.util;

import app.reflect.AbstractCommand;
import app.reflect.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The card runtime's session state: the applets registered under their ids, the id of the applet being installed or
 * selected, and the outgoing response buffer.
 */
public final class SessionManager {
    public final HashMap<StringDecoder, SessionEntry> entries = new HashMap<>();
    public StringDecoder appId;
    /** Response buffer: a 5-byte command header, up to 255 data bytes and the expected length. */
    public final byte[] sendBuffer = new byte[261];
    public short sendLength;

    /** The entry registered under an id equal to {@code id}, or null. */
    public SessionEntry findEntry(StringDecoder id) {
        for (Map.Entry<StringDecoder, SessionEntry> entry : entries.entrySet()) {
            if (entry.getKey().equals(id)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** One registered applet: the handler it was installed with, and the applet once created. */
    public static final class SessionEntry {
        public ByteHandler info;
        public AbstractCommand key;
    }
}
