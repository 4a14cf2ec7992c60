package com.assaabloy.mobilekeys.api.session;

/** A session with the Seos applet, open until closed. */
public interface SessionBase {
    boolean isSessionOpen();

    void close();
}
