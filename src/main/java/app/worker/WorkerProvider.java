/*
 * Factory for a worker built from a context and WorkManager parameters; create returns a
 * QrCodeReplenishmentWorker.
 */
package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import com.jalletia.one.worker.QrCodeReplenishmentWorker;

public interface WorkerProvider<T extends ListenableWorker> {

    QrCodeReplenishmentWorker create(Context context, WorkerParameters parameters);
}
