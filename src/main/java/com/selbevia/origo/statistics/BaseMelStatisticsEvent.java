package com.selbevia.origo.statistics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the MEL statistics events: the event type, the text values given as entries, and the
 * numeric values, which an event that counts something provides by overriding {@link #getMetrics()}.
 */
public abstract class BaseMelStatisticsEvent implements StatisticsMelEvent {

    public final StatisticsMelEvent.EventType eventType;

    public final Map<String, Object> values;

    protected BaseMelStatisticsEvent(StatisticsMelEvent.EventType eventType) {
        this(eventType, new Map.Entry[0]);
    }

    protected BaseMelStatisticsEvent(StatisticsMelEvent.EventType eventType, Map.Entry[] entries) {
        this.eventType = eventType;
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry entry : entries) {
            map.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        this.values = Collections.unmodifiableMap(map);
    }

    /** The numeric values of this event; none unless the event counts something. */
    public Map<String, Number> getMetrics() {
        return Collections.emptyMap();
    }
}
