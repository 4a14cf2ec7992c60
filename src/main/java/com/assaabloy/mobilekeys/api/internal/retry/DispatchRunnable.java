package com.assaabloy.mobilekeys.api.internal.retry;

import java.util.concurrent.Callable;

/** One attempt of a dispatched task, as run by a {@link RetryTask}. */
final class DispatchRunnable implements Callable<RetryTask.Result2> {
    private final Dispatcher2 dispatcher;
    private final ResultSource task;

    DispatchRunnable(Dispatcher2 dispatcher, ResultSource task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public RetryTask.Result2 call() throws Exception {
        if (dispatcher.isStopped()) {
            return new RetryTask.Result2(true, null);
        }
        return new RetryTask.Result2(true, task.buildResult());
    }
}
