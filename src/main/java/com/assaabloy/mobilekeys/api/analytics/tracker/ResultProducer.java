package com.assaabloy.mobilekeys.api.analytics.tracker;

import com.assaabloy.mobilekeys.api.analytics.device2.StatusResult;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This interface defines callback class to process analytics
 * events on the core library side.
 */
public interface ResultProducer {

    /**
     * Performs shared callback and handles results.
     * @param category Event's category string label
     * @param action Event's action string label
     * @param labels Associative array as key - value pairs
     * @return low-level result of operation
     */
    @NotNull
    StatusResult produce(
        @NotNull String category,
        @NotNull String action,
        @NotNull Map<String, String> labels);
}
