/*
 * Wraps a caller's ExecutorService in one SerialExecutorImpl and builds one coroutine dispatcher
 * from it, both in the constructor, and the overrides return them unchanged. A separate
 * MainThreadExecutor posts runnables to the main looper through the shared Handler.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import androidx.work.impl.utils.SerialExecutorImpl;

public final class MainDispatcherProvider implements DispatcherProvider {
    /**
     * Bound to the main looper when the provider is constructed; MainThreadExecutor posts through
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainThreadExecutor mainExecutor;
    public final SerialExecutorImpl executor;
    public final CoroutineDispatcher dispatcher;

    // Runs tasks on the main looper.
    public final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    }

    public MainDispatcherProvider(ExecutorService executorService) {
        this.mainExecutor = new MainThreadExecutor();
        this.executor = new SerialExecutorImpl(executorService);
        this.dispatcher = ExecutorsKt.from(this.executor);
    }

    /**
     * Returns the cached dispatcher, so unlike the interface default every call gives the same
     * instance over the same serial executor.
     */
    @Override
    public final CoroutineDispatcher asDispatcher() {
        return this.dispatcher;
    }

    @Override
    public final SerialExecutorImpl getExecutor() {
        return this.executor;
    }
}
