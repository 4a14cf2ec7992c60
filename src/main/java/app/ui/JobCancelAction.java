package app.ui;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import app.jobs.scheduling.JobSchedulerUtils;

import app.jobs.scheduling.NotificationCanceller;

import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

import com.jalletia.one.viewxt.BluetoothEnableContract;

import work.JobCancelTask;

import work.WorkSchedulerUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns log text; kind 1 cancels all scheduled jobs and reschedules work; other kinds
 * refresh the main activity.
 */
public final class JobCancelAction implements Function0 {
    public final int kind;
    public final Object value;

    public JobCancelAction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BluetoothEnableContract bluetoothEnableContract = (BluetoothEnableContract) this.value;
                return "launchEnableBluetoothRequest: contract = " + bluetoothEnableContract;
            case 1:
                JobCancelTask jobCancelTask = (JobCancelTask) this.value;
                jobCancelTask.getClass();
                int i = Build.VERSION.SDK_INT;
                String str = JobSchedulerUtils.TAG;
                Context context = jobCancelTask.context;
                // Only on API 34 and above are jobs also cancelled through the helper scheduler
                // before the default scheduler's jobs are listed.
                if (i >= 34) {
                    NotificationCanceller.schedulerFor(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList jobs = JobSchedulerUtils.getJobs(context, jobScheduler);
                // A null or empty job list skips cancelling but still reaches the rescheduling
                // below.
                if (jobs != null && !jobs.isEmpty()) {
                    Iterator it = jobs.iterator();
                    while (it.hasNext()) {
                        JobSchedulerUtils.cancelJob(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                WorkDatabase workDatabase = jobCancelTask.workDatabase;
                // This database step must finish before scheduling, since the schedulers read that
                // state.
                workDatabase.x().m();
                WorkSchedulerUtils.schedule(jobCancelTask.configuration, workDatabase, jobCancelTask.schedulers);
                return Unit.INSTANCE;
            // Kinds 2 and above refresh the main activity with no argument.
            default:
                MainActivity mainActivity = (MainActivity) this.value;
                int i2 = ContentActivity.marginPx;
                mainActivity.refresh(null);
                return Unit.INSTANCE;
        }
    }
}
