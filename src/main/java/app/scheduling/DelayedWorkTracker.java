/*
 * Bundles the scheduler, Clock and RunnableScheduler it is built with, plus an empty map of
 * runnables, and exposes the Logger tag used by ScheduleWorkRunnable. It holds only state.
 */
package app.scheduling;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final Clock dispatcher;
    public final RunnableScheduler executor;
    /**
     * This raw HashMap starts empty and is not synchronized, so callers on several threads must
     * guard it.
     */
    public final HashMap runnables;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler executor, Clock dispatcher) {
        this.scheduler = scheduler;
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.runnables = new HashMap();
    }
}
