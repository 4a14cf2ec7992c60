/*
 * Continuation for awaitDeferredUnit on PrefsCoroutineScope: each resumption records the Result,
 * sets label's sign bit, then calls awaitDeferredUnit again with this continuation and returns its
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.decode

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadContinuation(
    private val owner: SecurePreferenceStore.PrefsCoroutineScope,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        System.identityHashCode(this)
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.awaitDeferredUnit(this)
    }
}
