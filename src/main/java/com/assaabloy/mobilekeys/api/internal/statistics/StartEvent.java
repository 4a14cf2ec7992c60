package com.assaabloy.mobilekeys.api.internal.statistics;

/** An endpoint setup began. */
public final class StartEvent implements StatisticEvent {
    @Override
    public String name() {
        return "setup_start";
    }
}
