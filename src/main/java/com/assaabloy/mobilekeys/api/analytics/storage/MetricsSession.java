package com.assaabloy.mobilekeys.api.analytics.storage;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Stores metrics associated with the current session.
 */
public interface MetricsSession {

    /**
     * Returns current session ID.
     */
    @NotNull String getSessionId();

    /**
     * Resets the counter for the given key.
     */
    void resetCounter(@NotNull String key);

    /**
     * Increments the counter for the selected key by the given value.
     */
    void incrementCounter(@NotNull String key, long value);

    /**
     * Returns a map of current counters.
     */
    @NotNull
    Map<String, Long> getCounters();

    /**
     * Removes a counter for the given key.
     */
    void removeCounter(@NotNull String key);

    /**
     * Merges the given JSON object into the current session counters.
     */
    void merge(@NotNull JSONObject json);

    /**
     * Returns current session counters as JSON object.
     */
    @NotNull JSONObject toJson();

}
