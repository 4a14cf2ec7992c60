package com.assaabloy.mobilekeys.api.analytics.storage;

import com.assaabloy.mobilekeys.api.analytics.events.EventBatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/** Defines operations for managing a queue of events. */
public interface EventQueue {

    /**
     * Discards queue entries according to the provided array of entry hashes.
     * @param hashes the entry hashes to discard
     */
    void discard(@NotNull String[] hashes);

    /**
     * Inserts an event entry into the queue.
     * @param hash the event hash to insert
     * @param json the event JSON object to insert
     * @return the result of the insertion
     */
    int insert(
        @Nullable String hash,
        @NotNull JSONObject json);

    /**
     * Deletes all queue entries.
     */
    void clear();

    /**
     * Get batch of events from the queue
     * @param size batch size limit
     * @return events batch
     */
    @NotNull
    EventBatch getBatch(int size);
}
