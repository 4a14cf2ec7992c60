package com.assaabloy.mobilekeys.api.internal.hce;

import android.os.SystemClock;

/** The NFC reader an HCE session runs with; known only by when the event about it was made. */
public final class HceReaderConnection {
    private final long seenAtMillis = SystemClock.elapsedRealtime();

    /** Milliseconds since boot when the reader was seen. */
    public long seenAtMillis() {
        return seenAtMillis;
    }
}
