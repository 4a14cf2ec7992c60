package com.assaabloy.mobilekeys.api.internal.retry;

import java.util.concurrent.Executor;

/** Runs a posted task once and delivers its outcome on the callback executor. */
public final class SyncSession implements Runnable {
    private final ResultSource task;
    private final Executor callbackExecutor;

    public SyncSession(ResultSource task, Executor callbackExecutor) {
        this.task = task;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public void run() {
        Event event;
        try {
            event = task.buildResult();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (event != null) {
            callbackExecutor.execute(new EventNotifier(event));
        }
    }
}
