package app.scheduling;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

/**
 * ScheduleWorkRunnable is a Runnable that hands a {@link WorkSpec} to the tracker's scheduler.
 */
public final class ScheduleWorkRunnable implements Runnable {
    /**
     * Scheduling goes through this tracker's scheduler field when run is called.
     */
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        // Logs before handing off, so the entry is written even if schedule throws.
        Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + workSpec.id);
        tracker.scheduler.schedule(workSpec);
    }
}
