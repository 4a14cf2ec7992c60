package com.assaabloy.mobilekeys.api.hce;

import com.assaabloy.mobilekeys.api.ReaderConnectionEventType;
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;
import com.assaabloy.mobilekeys.api.internal.hce.HceReaderConnection;

/** An event of an NFC (HCE) session with a reader: opened, information from a status word, or closed with a reason. */
public final class HceConnectionEvent {
    private final HceReaderConnection connection;
    private final ReaderConnectionEventType type;
    private final int reason;
    private final ReaderConnectionInfoType infoType;

    public HceConnectionEvent(HceReaderConnection connection, ReaderConnectionEventType type, int reason,
            ReaderConnectionInfoType infoType) {
        this.connection = connection;
        this.type = type;
        this.reason = reason;
        this.infoType = infoType;
    }

    public HceReaderConnection connection() {
        return connection;
    }

    /** Tells the listener the callback this event is. */
    public void deliver(HceConnectionListener listener) {
        switch (type) {
            case OPENED:
                listener.onHceSessionOpened();
                break;
            case INFO:
                listener.onHceSessionInfo(infoType);
                break;
            default:
                listener.onHceSessionClosed(reason);
                break;
        }
    }
}
