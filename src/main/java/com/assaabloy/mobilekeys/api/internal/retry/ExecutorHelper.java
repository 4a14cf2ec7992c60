package com.assaabloy.mobilekeys.api.internal.retry;

import java.util.concurrent.TimeUnit;

/** Retry policy of a {@link RetryTask}: first delay, back-off factor and number of retries. */
final class ExecutorHelper {
    private static final ExecutorHelper DEFAULT = new ExecutorHelper(1, 2, 3, TimeUnit.SECONDS);

    private final int initialDelay;
    private final int backoffMultiplier;
    private final int maxRetries;
    private final TimeUnit timeUnit;

    ExecutorHelper(int initialDelay, int backoffMultiplier, int maxRetries, TimeUnit timeUnit) {
        this.initialDelay = initialDelay;
        this.backoffMultiplier = backoffMultiplier;
        this.maxRetries = maxRetries;
        this.timeUnit = timeUnit;
    }

    static ExecutorHelper defaultPolicy() {
        return DEFAULT;
    }

    /** Outlined accessor: args[0] is the policy; answers its first delay. */
    static Object dispatch(Object[] args, int salt, int negatedSalt, int identityHash) {
        return ((ExecutorHelper) args[0]).initialDelay;
    }

    int getBackoffMultiplier() {
        return backoffMultiplier;
    }

    int getMaxRetries() {
        return maxRetries;
    }

    TimeUnit getTimeUnit() {
        return timeUnit;
    }
}
