/*
 * Holds one process-wide set of executors: a single-thread background executor, a fixed pool of
 * three network threads and a main-thread executor. getInstance reads a lazy value that yields
 * InstanceHolder's instance, so every caller shares the same executors.
 */
package app.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppExecutors private constructor() {

    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val networkExecutor: ExecutorService = Executors.newFixedThreadPool(3)
    val mainThreadExecutor: MainThreadExecutor = MainThreadExecutor()

    object InstanceHolder {
        @JvmField
        val INSTANCE = AppExecutors()
    }

    companion object AppExecutorsProvider {
        @JvmField
        val instanceLazy: Lazy<AppExecutors> = lazy { InstanceHolder.INSTANCE }

        @JvmStatic
        fun getInstance(): AppExecutors {
            return instanceLazy.value
        }
    }
}
