/*
 * When run, asks the tracker's launcher to stop the work identified by workId, passing 3 as the
 * second argument.
 */
package app.scheduling;

import app.tasks.DefaultKeys;

public final class DelayedWorkRunnable implements Runnable {
    public final BaseFragment2 tracker;
    public final DefaultKeys workId;

    public DelayedWorkRunnable(BaseFragment2 tracker, DefaultKeys workId) {
        this.tracker = tracker;
        this.workId = workId;
    }

    @Override
    public final void run() {
        tracker.launcher.stopWork(workId, 3);
    }
}
