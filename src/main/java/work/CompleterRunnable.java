/*
 * Runs a unit of work and reports the outcome through a CallbackToFutureAdapter completer, unless
 * a shared cancel flag is already set when run starts.
 */
package work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class CompleterRunnable implements Runnable {
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final Function0 work;
    public CompleterRunnable(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, Function0 work) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.work = work;
    }
    @Override
    public final void run() {
        CallbackToFutureAdapter.Completer completer = this.completer;
        Function0 work = this.work;
        // If the flag is true, nothing runs and the completer is not touched, so this runnable
        // leaves the future unfinished.
        if (!cancelled.get()) {
            try {
                work.invoke();
                // The work's return value is dropped and success completes the future with null;
                // any Throwable from invoke becomes the future's exception.
                completer.set(null);
            } catch (Throwable t) {
                completer.setException(t);
            }
        }
    }
}
