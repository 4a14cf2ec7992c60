package com.assaabloy.mobilekeys.api.internal.statistics;

/** Collects the SDK's statistics events. */
public interface StatisticsReporter {
    void report(StatisticEvent event);
}
