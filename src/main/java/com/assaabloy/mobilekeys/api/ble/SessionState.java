package com.assaabloy.mobilekeys.api.ble;

/** States a BLE session with a reader goes through, from connect to close. */
public enum SessionState {
    CONNECTED,
    SUBSCRIBED,
    TRANSMIT,
    RECEIVE,
    TIMEOUT,
    UNSUBSCRIBED,
    DISCONNECTED,
    CLOSED
}
