package com.assaabloy.mobilekeys.api.analytics.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Simple abstraction for scheduling tasks, the thread depending on the implementation
 */
public interface TaskScheduler {

    /**
     * Submit runnable for execution
     * @param runnable a runnable to be executed
     */
    void post(@NotNull Function0<Unit> runnable);

    /**
     * Submit the task for delayed execution
     * @param delay the delay before execution
     * @param runnable a runnable to be executed
     */
    void scheduleDelayed(
        int delay,
        @NotNull Function1<? super Continuation<? super Unit>, ?> runnable);

    /**
     * Submit continuation for execution
     * @param runnable a runnable to be executed
     */
    void scheduleSuspending(@NotNull Function1<? super Continuation<? super Unit>, ?> runnable);

}
