package com.selbevia.origo.statistics;

/**
 * A statistic that goes to the mobile event log (MEL) rather than to the plain statistics.
 */
public interface StatisticsMelEvent {

    /** What the MEL statistic reports. */
    enum EventType {
        KEY_ISSUED,
        KEY_REVOKED,
        KEY_UPDATED,
        PERSONALIZATION
    }
}
