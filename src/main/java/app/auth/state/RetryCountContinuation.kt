@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.state

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Frame for refreshAccessToken; retryCount is a shared IntRef so the count survives each
 * suspension.
 */
class RetryCountContinuation(
    val repository: AuthSessionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var savedRepository: AuthSessionRepository? = null

    var first: Any? = null

    var retryCount: Ref.IntRef? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend call that it is being resumed with this frame.
        this.label = this.label or Int.MIN_VALUE
        // Re-entering refreshAccessToken with this frame continues the retry from the saved label.
        return repository.refreshAccessToken(this)
    }
}
