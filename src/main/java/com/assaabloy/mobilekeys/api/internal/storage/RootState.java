package com.assaabloy.mobilekeys.api.internal.storage;

/** Whether a root check found this device rooted; once found, it stays so for the process. */
final class RootState {

    static volatile boolean rooted;

    private RootState() {
    }

    static void markRooted() {
        rooted = true;
    }
}
