@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.state

import com.jalletia.one.auth.model.LoginRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps login's request and response across suspension so the call can continue where it stopped.
 */
class LoginContinuation(
    val repository: AuthSessionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var response: Any? = null

    var request: LoginRequest? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend call that it is being resumed with this frame.
        this.label = this.label or Int.MIN_VALUE
        // Null arguments are passed because request and response are restored from this frame on
        // re-entry.
        return repository.login(null, null, this)
    }
}
