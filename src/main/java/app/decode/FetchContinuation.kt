/*
 * Continuation for a suspending fetch on PrefsCoroutineScope: each resumption stores the incoming
 * Result, sets label's sign bit, and calls awaitScopedJob again with itself, returning whatever
 * that call yields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.decode

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
    private val owner: SecurePreferenceStore.PrefsCoroutineScope,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        System.identityHashCode(this)
        // Counters wrap modulo 128, staying in 0..127; from phaseIndex 0, sequenceIndex becomes
        // 107, then phaseIndex (107 + 115) % 128 = 94.
        sequenceIndex = (phaseIndex + 107) % 128
        this.result = result
        label = label or Int.MIN_VALUE
        val suspendResult = owner.awaitScopedJob<String>(null, this)
        phaseIndex = (sequenceIndex + 115) % 128
        return suspendResult
    }

    private companion object {
        private var phaseIndex = 0
        private var sequenceIndex = 1
    }
}
