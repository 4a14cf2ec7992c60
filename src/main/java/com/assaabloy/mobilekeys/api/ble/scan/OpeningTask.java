package com.assaabloy.mobilekeys.api.ble.scan;

/**
 * This interface represents a task related to opening.
 */
public interface OpeningTask {

    /**
     * Runs the task.
     */
    void run();

}
