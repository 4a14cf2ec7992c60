package com.assaabloy.seos.access;

/**
 * A Seos session could not be set up or used; {@link #phase()} tells in which step of the setup it failed.
 */
public class SessionException extends Exception {

    public enum Phase {
        SELECT_SEOS,
        SELECT_DF,
        AUTHENTICATION
    }

    private final Phase phase;

    public SessionException(Phase phase, String message) {
        super(message);
        this.phase = phase;
    }

    public SessionException(Phase phase, String message, Throwable cause) {
        super(message, cause);
        this.phase = phase;
    }

    public Phase phase() {
        return phase;
    }
}
