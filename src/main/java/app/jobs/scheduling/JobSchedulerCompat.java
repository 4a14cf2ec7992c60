/*
 * Returns a JobScheduler limited to the WorkManager system job namespace, which keeps those jobs
 * apart from the app's other scheduled jobs.
 */
package app.jobs.scheduling;

import android.app.job.JobScheduler;

import androidx.annotation.NonNull;

public final class JobSchedulerCompat {

    @NonNull
    public static JobScheduler withNamespace(@NonNull JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
