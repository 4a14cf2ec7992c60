package com.selbevia.origo.statistics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the statistics events: the event type, the text values given as entries, and the
 * numeric values, which an event that counts something provides by overriding {@link #getMetrics()}.
 */
public abstract class BaseStatisticsEvent implements StatisticsEvent {

    public final StatisticsEvent.EventType eventType;

    public final Map<String, Object> values;

    protected BaseStatisticsEvent(StatisticsEvent.EventType eventType) {
        this(eventType, new Map.Entry[0]);
    }

    protected BaseStatisticsEvent(StatisticsEvent.EventType eventType, Map.Entry[] entries) {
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
