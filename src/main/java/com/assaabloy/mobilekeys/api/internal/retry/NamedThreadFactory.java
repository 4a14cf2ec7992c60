/*
 * Hands each task to TaskDispatcher.createThread, so the executor threads it builds get the name
 * that method gives them; INSTANCE is a shared, ready-made factory.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
    public static final NamedThreadFactory INSTANCE = new NamedThreadFactory();

    public NamedThreadFactory() {}

    @Override
    public final Thread newThread(Runnable task) {
        return TaskDispatcher.createThread(task);
    }
}
