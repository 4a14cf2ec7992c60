package com.assaabloy.mobilekeys.api.internal.statistics;

/** The kinds of reader-session statistics. */
public enum StatisticsType {
    SESSION_CLOSED
}
