package com.assaabloy.seos.access.commands;

/**
 * The outcome of an executed {@link Command}: whether the card accepted it and what its response gave.
 *
 * @param <T> what the response gives
 */
public final class CommandResult<T> {

    public enum Status {
        SUCCESS,
        FAILURE
    }

    private final Status status;
    private final T responseData;

    public CommandResult(Status status, T responseData) {
        this.status = status;
        this.responseData = responseData;
    }

    public Status status() {
        return status;
    }

    public boolean hasResponseData() {
        return responseData != null;
    }

    public T responseData() {
        return responseData;
    }
}
