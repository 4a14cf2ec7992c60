/*
 * Runs an action inside an optional trace section and publishes the outcome twice: to a
 * MutableLiveData as a WorkStates.PeriodicWorkState, and to a future completer. Success posts
 * WorkStates.SUCCESS and completes the future with it. A Throwable from the action posts a Failure
 * wrapping it and fails the future with the same Throwable.
 */
package work;

import android.os.Trace;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.work.Tracer;

public final class TracedStateRunnable implements Runnable {
    public final Tracer work;
    public final String tag;
    public final Function0 action;
    public final MutableLiveData liveData;
    public final CallbackToFutureAdapter.Completer completer;
    public TracedStateRunnable(Tracer work, String tag, Function0 action, MutableLiveData liveData, CallbackToFutureAdapter.Completer completer) {
        this.work = work;
        this.tag = tag;
        this.action = action;
        this.liveData = liveData;
        this.completer = completer;
    }
    @Override
    public final void run() {
        String tag = this.tag;
        Function0 action = this.action;
        MutableLiveData liveData = this.liveData;
        CallbackToFutureAdapter.Completer completer = this.completer;
        Tracer work = this.work;
        // Tracing state is sampled once, so the section is ended only if it was begun, even if
        // tracing is switched during the action.
        boolean isTracing = androidx.tracing.Trace.isEnabled();
        try {
            if (isTracing) {
                work.beginSection(tag);
            }
            try {
                action.invoke();
                WorkStates.PeriodicWorkState success = WorkStates.SUCCESS;
                // postValue lets this run off the main thread; observers receive the value later
                // on the main thread.
                liveData.postValue(success);
                completer.set(success);
            } catch (Throwable t) {
                // Failures are not rethrown; they reach callers only through the LiveData and the
                // future.
                WorkStates.PeriodicWorkState failure = new WorkStates.PeriodicWorkState.Failure(t);
                liveData.postValue(failure);
                completer.setException(t);
            }

            Unit unit = Unit.INSTANCE;
        } finally {
            // Ending in finally closes the section even if posting or completing throws.
            if (isTracing) {
                Trace.endSection();
            }

        }

    }
}
