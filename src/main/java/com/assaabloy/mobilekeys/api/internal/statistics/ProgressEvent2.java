package com.assaabloy.mobilekeys.api.internal.statistics;

/** An endpoint setup reached the given percentage. */
public final class ProgressEvent2 implements StatisticEvent {
    public final int percent;

    public ProgressEvent2(int percent) {
        this.percent = percent;
    }

    @Override
    public String name() {
        return "setup_progress";
    }
}
