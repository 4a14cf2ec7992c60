package com.assaabloy.mobilekeys.api.internal.retry;

/** The outcome of a dispatched task, delivered once the task has run. */
public interface Event {
    void deliver();
}
