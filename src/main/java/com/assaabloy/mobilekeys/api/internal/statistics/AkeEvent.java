package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;

/** The setup's n-th authenticated key exchange ran (or failed with a code). */
public final class AkeEvent implements StatisticEvent {
    public final int code;
    public final int count;
    public final InternalErrorCode error;

    public AkeEvent(int source, int count) {
        this(source, count, null);
    }

    public AkeEvent(int code, int count, InternalErrorCode error) {
        this.code = code;
        this.count = count;
        this.error = error;
    }

    @Override
    public String name() {
        return error == null ? "setup_ake" : "setup_ake_failed";
    }
}
