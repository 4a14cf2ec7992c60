package com.selbevia.origo.ip;

/**
 * Declares start, stop and release operations and an isActive query for a location handle.
 */
public interface OrigoLocationHandle {

    void start();

    void stop();

    void release();

    boolean isActive();
}
