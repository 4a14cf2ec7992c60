/*
 * Sets a trace tag on a JobInfo.Builder, so the job can be named in system traces.
 */
package app.jobs.scheduling;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class JobInfoTraceHelper {

    public static void applyTraceTag(@NonNull JobInfo.Builder builder, @NonNull String traceTag) {
        builder.setTraceTag(traceTag);
    }
}
