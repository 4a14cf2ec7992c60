package com.assaabloy.mobilekeys.api.internal.retry;

/** Runs the SDK's background tasks. */
public interface Dispatcher2 {
    boolean isStopped();

    /** Runs the task, retrying it with back-off while it fails. */
    void dispatch(ResultSource task);

    /** Runs the task once. */
    void post(ResultSource task);
}
