/*
 * Launches a coroutine on a caller-supplied scope that deletes one key through the shared helper's
 * repository; start returns the Job at once, without waiting for the deletion.
 */
package app.decode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LoadLauncher(
    private val key: String
) {
    fun start(scope: CoroutineScope): Job {
        phaseIndex = ((sequenceIndex + 83) % 128)
        sequenceIndex = (phaseIndex + 103) % 128
        val job = scope.launch {

            System.currentTimeMillis()

            // The shared helper is a lateinit value on the store
            val helper = SecurePreferenceStore.getSharedHelper()
                ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
            // This runs inside the coroutine, so a missing helper or a failed delete shows up on
            // the Job, not as a throw from start.
            helper.repository.deleteByKey(key)
        }
        phaseIndex = (sequenceIndex + 63) % 128
        return job
    }

    private companion object {
        private var phaseIndex = 0
        private var sequenceIndex = 1
    }
}
