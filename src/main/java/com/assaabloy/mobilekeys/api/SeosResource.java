package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

/** A channel to a reader that sends APDU commands to the Seos credential and takes its results back. */
public interface SeosResource {
    void open() throws SeosResourceException;

    void close() throws SeosResourceException;

    /** The next command from the reader, or null when the channel has ended. */
    ApduCommand read() throws SeosResourceException;

    void write(ApduResult result) throws SeosResourceException;
}
