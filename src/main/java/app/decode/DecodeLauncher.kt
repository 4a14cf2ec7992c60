/*
 * Starts a fresh DecodeTask in the caller's scope with async and returns its Deferred. The task
 * fetches every entry from the shared helper's repository and discards the result.
 */
package app.decode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class DecodeLauncher {

    internal class DecodeTask {

        suspend fun run() {
            System.currentTimeMillis()
            SecurePreferenceStore.getSharedHelper().repository.getAll()
        }

    }

    fun launch(scope: CoroutineScope): Deferred<Unit> {
        val deferredResult = scope.async {
            DecodeTask().run()
        }

        return deferredResult
    }
}
