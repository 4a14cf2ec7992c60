package com.assaabloy.mobilekeys.api.internal.statistics;

/** An event the SDK counts in its usage statistics. */
public interface StatisticEvent {
    /** The event's name in the statistics. */
    String name();
}
