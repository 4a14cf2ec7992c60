/*
 * Holds a Clock, a ComponentName that points at WorkManager's SystemJobService, and a flag for
 * whether the code runs in the default process. All three are set once in the constructor.
 */
package app.jobs.scheduling;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Clock;
import androidx.work.Logger;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {
    /**
     * Log tag built by Logger.tagWithPrefix, so it carries WorkManager's shared tag prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final Clock configuration;
    public final ComponentName componentName;
    public final boolean inDefaultProcess;

    public SystemJobInfoConverter(@NonNull Context context, @NonNull Clock configuration, boolean inDefaultProcess) {
        this.configuration = configuration;
        // The component is built from the application context, so it names SystemJobService within
        // this app's package.
        context = context.getApplicationContext();
        componentName = new ComponentName(context, SystemJobService.class);
        this.inDefaultProcess = inDefaultProcess;
    }

}
