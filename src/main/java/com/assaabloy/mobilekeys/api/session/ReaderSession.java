package com.assaabloy.mobilekeys.api.session;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

/** A session in which a reader's APDU commands are passed to the Seos applet and its results back. */
public interface ReaderSession extends SessionBase {
    ApduResult process(ApduCommand command);
}
