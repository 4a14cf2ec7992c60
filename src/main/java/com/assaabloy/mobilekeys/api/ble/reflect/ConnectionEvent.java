package com.assaabloy.mobilekeys.api.ble.reflect;

/** The timed steps of a reader connection whose deadlines the connection state machine watches. */
public enum ConnectionEvent {
    CONNECT,
    READ,
    WRITE,
    NOTIFY;

    /** The step's name in the logs. */
    public final String label = name();
}
