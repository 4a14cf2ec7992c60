@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.state

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Frame for fetchCurrentUser; pending and index keep the progress reached before suspension.
 */
class ServiceCallContinuation(
    val repository: AuthSessionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var savedRepository: AuthSessionRepository? = null

    var pending: Any? = null

    var index: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        // The sign bit tells the suspend call that it is being resumed with this frame.
        this.label = this.label or Int.MIN_VALUE
        // Re-entering fetchCurrentUser with this frame resumes from the saved label and index.
        return repository.fetchCurrentUser(this)
    }
}
