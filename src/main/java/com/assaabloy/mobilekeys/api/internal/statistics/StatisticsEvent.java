package com.assaabloy.mobilekeys.api.internal.statistics;

import java.util.Locale;

/** A failure of one of the SDK's background steps, with the last event stored before it. */
public final class StatisticsEvent implements StatisticEvent {
    public enum EventType {
        PREFERENCE_MIGRATION,
        /** The SDK's encrypted preferences could not be read or written. */
        STORAGE_FAILURE,
        /** The SDK's encrypted preferences could not be opened. */
        STORAGE_ERROR
    }

    private final Throwable cause;
    private final EventType type;
    private final String lastEvent;

    public StatisticsEvent(Throwable cause, EventType type, String lastEvent) {
        this.cause = cause;
        this.type = type;
        this.lastEvent = lastEvent;
    }

    public Throwable cause() {
        return cause;
    }

    public String lastEvent() {
        return lastEvent;
    }

    @Override
    public String name() {
        return type.name().toLowerCase(Locale.ROOT) + "_failed";
    }
}
