package com.assaabloy.mobilekeys.api.internal;

import com.assaabloy.mobilekeys.api.internal.reader.SeosReaderSession;
import com.assaabloy.mobilekeys.api.internal.reader.StatusWordException;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;

/**
 * A reader's session with the Seos applet as its owner sees it: each command APDU is answered by the applet, and
 * the owner hears the session's events (opened, a response that ended in an error status word, closed).
 */
public final class SeosSession {
    private final SeosReaderSession readerSession;
    private final Session2 owner;

    SeosSession(SeosReaderSession readerSession, Session2 owner) {
        this.readerSession = readerSession;
        this.owner = owner;
    }

    /** The applet's response; a session that cannot reach the applet answers with the status word of the failure. */
    public ApduResult process(byte[] commandApdu) {
        ApduResult result;
        try {
            result = new ApduResult(readerSession.transmitApdu(commandApdu).data);
        } catch (StatusWordException e) {
            result = new ApduResult(e.statusWord.toBytes());
        }
        if (result.status() != StatusWord.NO_ERROR) {
            owner.getEventBroadcaster().broadcast(owner.onSessionInfoEvent(result.status()));
        }
        return result;
    }

    public void close() {
        readerSession.close();
        owner.getEventBroadcaster().broadcast(owner.onSessionClosedEvent());
    }
}
