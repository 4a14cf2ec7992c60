package com.assaabloy.lorvotor.common.util.task

import android.os.AsyncTask

/**
 * Runs background on a worker thread and reports on the main thread; a null result from background
 * is treated as failure, so onError gets the stored error, or an IllegalStateException when none was thrown.
 */
internal class CallbackTask(
    private val background: () -> Any?,
    private val onResult: (Any) -> Unit,
    private val onError: (Throwable) -> Unit
) : AsyncTask<Unit, Unit, Any?>() {
    private lateinit var error: Throwable

    override fun doInBackground(vararg paramas: Unit?): Any? {
        return try {
            background()
        } catch (error: Throwable) {
            this.error = error
            null
        }
    }

    /**
     * A background result of null without a thrown error reaches onError with an
     * IllegalStateException, since error was never set.
     */
    override fun onPostExecute(result: Any?) {
        if (result != null) {
            onResult(result)
        } else {
            onError(if (::error.isInitialized) error else IllegalStateException("Background returned null"))
        }
    }
}
