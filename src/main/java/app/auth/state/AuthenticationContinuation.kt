@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.state

import com.jalletia.one.auth.model.AuthenticationResponse
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Frame for parseAuthResponse; response keeps the parsed AuthenticationResponse across suspension.
 */
class AuthenticationContinuation(
    val repository: AuthSessionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var savedRepository: AuthSessionRepository? = null

    var response: AuthenticationResponse? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend call that it is being resumed with this frame.
        this.label = this.label or Int.MIN_VALUE
        // The null argument is replaced on re-entry by the response saved on this frame.
        return repository.parseAuthResponse(null, this)
    }
}
