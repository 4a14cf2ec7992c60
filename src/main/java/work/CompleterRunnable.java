package work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import tasks.WorkAction;

public final class CompleterRunnable implements Runnable {
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final WorkAction work;
    public CompleterRunnable(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, WorkAction work) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.work = work;
    }
    @Override
    public final void run() {
        CallbackToFutureAdapter.Completer completer = this.completer;
        WorkAction work = this.work;
        // If the flag is already set, the work is skipped and the completer is never touched.
        if (!cancelled.get()) {
            try {
                work.invoke();
                completer.set(null);
            } catch (Throwable t) {
                completer.setException(t);
            }
        }
    }
}
