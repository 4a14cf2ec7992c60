@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.state

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension frame for logout; savedRepository keeps the receiver across suspension points.
 */
class ActionContinuation(
    val repository: AuthSessionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var savedRepository: AuthSessionRepository? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend call that it is being resumed with this frame.
        this.label = this.label or Int.MIN_VALUE
        // Re-entering logout with this frame resumes it at the step recorded in label.
        return repository.logout(this)
    }
}
