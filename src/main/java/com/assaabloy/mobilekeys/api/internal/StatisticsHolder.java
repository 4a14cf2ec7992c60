package com.assaabloy.mobilekeys.api.internal;

import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter;

/** Holds the reporter the SDK's statistics events go to. */
public interface StatisticsHolder {
    StatisticsReporter statistics();
}
