package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;

/** The setup's personalization command ran (or failed with a code), after the given number of polls. */
public final class PersonalizeEvent implements StatisticEvent {
    public final int code;
    public final InternalErrorCode error;
    public final int pollCount;

    public PersonalizeEvent(int source, int pollCount) {
        this(source, null, pollCount);
    }

    public PersonalizeEvent(int code, InternalErrorCode error, int pollCount) {
        this.code = code;
        this.error = error;
        this.pollCount = pollCount;
    }

    @Override
    public String name() {
        return error == null ? "setup_personalize" : "setup_personalize_failed";
    }
}
