package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.util.Locale;

/** A step of an endpoint setup failed, with the error, the step and where the command came from. */
public final class CommandFailedEvent implements StatisticEvent {
    public final ApiException exception;
    public final int step;
    public final String source;

    public CommandFailedEvent(ApiException exception, int step, String source) {
        this.exception = exception;
        this.step = step;
        this.source = source;
    }

    @Override
    public String name() {
        return "setup_failed_" + exception.getErrorCode().name().toLowerCase(Locale.ROOT);
    }
}
