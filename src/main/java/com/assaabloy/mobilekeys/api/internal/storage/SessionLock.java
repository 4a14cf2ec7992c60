package com.assaabloy.mobilekeys.api.internal.storage;

/** Guards the secure element: a caller checks it before each use and is refused while it may not use it. */
public interface SessionLock {

    /** Throws when the caller may not use the secure element now. */
    void checkAccess();
}
