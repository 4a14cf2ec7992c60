package com.assaabloy.mobilekeys.api.internal;

import com.assaabloy.mobilekeys.api.LorvoTor;
import com.assaabloy.mobilekeys.api.internal.reader.SeosReaderSession;
import com.assaabloy.mobilekeys.api.internal.reader.StatusWordException;

/** Starts reader sessions with the endpoint's Seos applet for their owners. */
public final class FacilityClickListener {

    private FacilityClickListener() {
    }

    /**
     * Opens a session over the given link and tells the owner it opened. When the applet cannot be reached the
     * session still runs: it answers each command with the status word of the failure.
     */
    public static SeosSession startSession(LorvoTor lorvoTor, Session2 owner, SessionTransport transport) {
        SeosReaderSession readerSession = new SeosReaderSession(lorvoTor, transport);
        try {
            readerSession.openSession();
        } catch (StatusWordException e) {
            owner.getLogger().warn("Reader session not opened: " + e.getMessage());
        }
        owner.getEventBroadcaster().broadcast(owner.onSessionOpenedEvent());
        return new SeosSession(readerSession, owner);
    }
}
