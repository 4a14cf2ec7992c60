package com.assaabloy.mobilekeys.api.internal;

import android.os.SystemClock;

/**
 * Lets one reader session own the Seos applet at a time. The owner releases it with a back-off: until the back-off
 * has passed, no session (not even the same owner again) may acquire it.
 */
public final class ConnectionRegistry {
    private Object owner;
    private long blockedUntil;

    public synchronized boolean isActive(Object session) {
        return owner != null && owner == session;
    }

    public synchronized boolean tryAcquire(Object session) {
        if (owner != null || SystemClock.elapsedRealtime() < blockedUntil) {
            return false;
        }
        owner = session;
        return true;
    }

    /** Ends the owner's hold; false when the session did not hold it. */
    public synchronized boolean release(Object session, long backOffMillis) {
        if (owner != session) {
            return false;
        }
        owner = null;
        blockedUntil = SystemClock.elapsedRealtime() + Math.max(0L, backOffMillis);
        return true;
    }
}
