package com.selbevia.origo.ip;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the Origo location service currently runs in the foreground. */
public final class LocationServiceState {
    public static final AtomicBoolean foreground = new AtomicBoolean(false);

    private LocationServiceState() {
    }
}
