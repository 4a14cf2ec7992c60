package app.scheduling;

import app.tasks.SyncSession;
import app.work.Logger2;
import app.work.SchedulerConfig;

import java.util.HashMap;

/**
 * Holds the scheduler, executor and dispatcher for delayed work, plus a map of pending runnables.
 */
public final class DelayedWorkTracker {
    public static final String TAG = Logger2.tagWithPrefix("DelayedWorkTracker");

    public final ApiResult scheduler;
    public final SchedulerConfig dispatcher;
    public final SyncSession executor;
    /**
     * Raw map of pending runnables; keys and values are untyped, so callers must cast on read.
     */
    public final HashMap runnables;

    public DelayedWorkTracker(ApiResult scheduler, SyncSession executor, SchedulerConfig dispatcher) {
        this.scheduler = scheduler;
        this.executor = executor;
        this.dispatcher = dispatcher;
        // Starts empty, so a new tracker has no pending work.
        this.runnables = new HashMap();
    }
}
