package com.assaabloy.mobilekeys.api.internal.scheduler;

/** Receives the payload of a scheduled task when it runs. */
public interface EventHandler<T> {
    void handleEvent(T payload);
}
