package com.assaabloy.mobilekeys.api.secureelement;

import com.assaabloy.seos.access.ApduConnection;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.IOException;

/** A channel to the secure element that holds the Seos applet. */
public interface SecureElementConnection extends ApduConnection {
    boolean isConnectionOpen();

    /** Selects the applet with the given AID; with checkStatusWord an answer other than 9000 is an error. */
    void select(byte[] aid, boolean checkStatusWord) throws IOException;

    ApduResult send(ApduCommand command) throws IOException;

    void close();
}
