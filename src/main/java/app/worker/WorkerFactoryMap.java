/*
 * Creates WorkManager workers by looking up the requested class name in an injected map of
 * providers. It then hands construction to the WorkerProvider found there, with the context and
 * parameters it received.
 */
package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import javax.inject.Provider;
import androidx.work.WorkerFactory;

import com.google.common.collect.ImmutableMap;

public final class WorkerFactoryMap extends WorkerFactory {
    public final ImmutableMap<String, Provider<WorkerProvider<? extends ListenableWorker>>> workerProviders;

    public WorkerFactoryMap(
            final ImmutableMap<String, Provider<WorkerProvider<? extends ListenableWorker>>> providers
    ) {
        super();
        this.workerProviders = providers;
    }

    @Override
    public final ListenableWorker createWorker(
            final Context context,
            final String workerClassName,
            final WorkerParameters parameters
    ) {
        final Provider<WorkerProvider<? extends ListenableWorker>> provider = workerProviders.get(workerClassName);
        if (provider == null) {
            // Returning null for an unknown class name lets WorkManager fall back to its default
            // way of creating workers.
            return null;
        }
        // provider.get() is called on every request, and the WorkerProvider it returns builds the
        // worker.
        return provider.get().create(context, parameters);
    }
}
