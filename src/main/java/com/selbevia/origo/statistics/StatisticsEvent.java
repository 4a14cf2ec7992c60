package com.selbevia.origo.statistics;

/**
 * A usage statistic of the SDK: what happened, with the text and numeric values that describe it.
 */
public interface StatisticsEvent {

    /** What the statistic reports. */
    enum EventType {
        KEY_ISSUED,
        KEY_REVOKED,
        KEY_UPDATED,
        IP_KEY_ISSUED,
        IP_KEY_REVOKED,
        IP_KEY_EXPIRED,
        PERSONALIZATION,
        PREFERENCE_MIGRATION
    }
}
