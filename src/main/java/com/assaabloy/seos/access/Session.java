package com.assaabloy.seos.access;

import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * An open channel to a Seos file: runs commands in it, can select again and is closed when done.
 */
public interface Session {

    <T> CommandResult<T> execute(Command<T> command);

    SelectionResult selectionResult();

    void reSelect(SessionParameters sessionParameters) throws SessionException;

    boolean isOpen();

    void close();
}
