package com.assaabloy.lorvotor.api;

/**
 * Identifies the region to use
 */
public enum Region {
    /**
     * Region choices for the API.
     */
    US,
    CN
}
