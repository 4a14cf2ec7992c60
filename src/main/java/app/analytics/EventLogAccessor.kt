package app.analytics

import app.decode.SecurePreferenceStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Housekeeping of the tracker's event log (the events [SecurePreferenceStore] keeps). */
object EventLogAccessor {

    /** Removes every stored event. */
    suspend fun clearAll() {
        SecurePreferenceStore.getSharedHelper().repository.deleteAll()
    }

    /** Removes the events stored before [cutoff] (ms since the epoch). */
    suspend fun deleteBefore(cutoff: Long) {
        SecurePreferenceStore.getSharedHelper().repository.deleteById(cutoff)
    }

    /** Entry of [clearAll] for the compiled-form lambda that resumes [continuation]. */
    fun cleanUp(continuation: Continuation<*>): Any? =
        (suspend { clearAll() }).startCoroutineUninterceptedOrReturn(continuation.erased())

    /**
     * Entry of [deleteBefore] for the compiled-form lambda: args = (this accessor, cutoff ms, continuation). The
     * key ints and the identity hash pick nothing: there is one operation.
     */
    @JvmStatic
    fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
        val cutoff = args[1] as Long
        return (suspend { deleteBefore(cutoff) }).startCoroutineUninterceptedOrReturn((args[2] as Continuation<*>).erased())
    }

    @Suppress("UNCHECKED_CAST")
    private fun Continuation<*>.erased() = this as Continuation<Any?>
}
