package com.assaabloy.seos.access;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.IOException;

/**
 * The channel that carries APDUs to a Seos applet (a secure element, an NFC reader link ...).
 */
public interface ApduConnection {

    /** Whether the Seos applet must be selected by AID before a session is set up on this channel. */
    boolean requiresSelectAid();

    ApduResult transmit(ApduCommand command) throws IOException;
}
