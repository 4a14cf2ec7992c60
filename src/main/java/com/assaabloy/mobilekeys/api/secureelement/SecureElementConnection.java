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

    /** Opens the channel; done by the SDK when the channel is not open. */
    void open();

    /** Removes the applet's vault (its stored credentials); true when it is gone. */
    boolean removeVault();

    /** Uninstalls the applet; an ASYNCHRONOUS result finishes later and reports through the parameters. */
    UninstallResult uninstall(AsynchronousUninstallParameters params);

    enum UninstallResult {
        OK,
        ASYNCHRONOUS,
        FAILED
    }
}
