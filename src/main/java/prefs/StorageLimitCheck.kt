package prefs

import app.decode.SecurePreferenceStore
import kotlinx.coroutines.CoroutineScope

/** Whether the tracker's event log is full: true once it holds [MAX_STORED_EVENTS] events or more. */
class StorageLimitCheck : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean =
        SecurePreferenceStore.awaitDeferredDefault() >= MAX_STORED_EVENTS

    companion object {
        /** The most events the log keeps before it must be cleared. */
        const val MAX_STORED_EVENTS = 10_000
    }
}
