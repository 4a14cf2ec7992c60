package com.assaabloy.mobilekeys.api.internal;

/** The link a reader session with the Seos applet runs over: it owns the session and is named in its statistics. */
public enum SessionTransport {
    BLE,
    NFC
}
