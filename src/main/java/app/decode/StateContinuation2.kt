@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.decode

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateContinuation2(
    val owner: SecurePreferenceStore.PrefsCoroutineScope,
    impl: Continuation<Any?>
) : ContinuationImpl(impl) {

    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Capture result and resume the suspended call on the owner
        this.result = result
        // Mark the continuation as resumed
        state = state or Int.MIN_VALUE
        val cont = owner.awaitDeferredDefault(this)
        return cont
    }
}
