/*
 * Provides a serial executor and derives a coroutine dispatcher from it; the default asDispatcher
 * wraps the executor anew on every call.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import androidx.work.impl.utils.SerialExecutorImpl;

public interface DispatcherProvider {
    default CoroutineDispatcher asDispatcher() {
        return ExecutorsKt.from(this.getExecutor());
    }
    default void execute(Runnable runnable) {
        this.getExecutor().execute(runnable);
    }
    SerialExecutorImpl getExecutor();
}
