package com.assaabloy.mobilekeys.api.internal.retry;

/** A task the {@link TaskDispatcher} runs; a thrown exception makes it retried. */
public interface ResultSource {
    Event buildResult() throws Exception;
}
