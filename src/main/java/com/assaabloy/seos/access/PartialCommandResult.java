package com.assaabloy.seos.access;

import com.assaabloy.seos.access.commands.CommandResult;

/**
 * What one response APDU gave towards a command's result: the whole result, the acknowledgement of a part of a
 * chained command, or a part of a response that continues (SW1 0x61).
 */
public final class PartialCommandResult {

    public enum State {
        FULL,
        PARTIAL_COMMAND,
        PARTIAL_RESPONSE
    }

    private final State state;
    private final CommandResult<byte[]> result;

    PartialCommandResult(State state, CommandResult<byte[]> result) {
        this.state = state;
        this.result = result;
    }

    public State state() {
        return state;
    }

    /** The response APDU (plain data and status word) once the state is FULL, else null. */
    public CommandResult<byte[]> result() {
        return result;
    }
}
