package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * One Seos command: the APDU it sends for the current selection and how its response is read.
 *
 * @param <T> what the response gives
 */
public interface Command<T> {

    ApduCommand createCommand(SelectionResult selectionResult);

    T parseResponse(byte[] responseApdu);

    /** Whether the command may be sent inside a secure-messaging channel. */
    boolean supportsSecureMessaging();
}
