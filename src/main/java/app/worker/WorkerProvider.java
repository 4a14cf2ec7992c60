package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.d_2;

import com.jalletia.one.worker.QrCodeReplenishmentWorker;

/**
 * Creates one worker type from a context and WorkManager parameters.
 */
public interface WorkerProvider<T extends d_2> {

    /**
     * The return type is fixed to the replenishment worker regardless of T.
     */
    QrCodeReplenishmentWorker create(Context context, WorkerParameters parameters);
}
