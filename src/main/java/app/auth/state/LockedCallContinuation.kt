@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.state

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class LockedCallContinuation<T>(
    val repository: AuthSessionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * Holds the value the frame was resumed with, read by withLock after suspension.
     */
    var result: Any? = null

    var label: Int = 0

    var savedRepository: AuthSessionRepository? = null

    var mutex: Mutex? = null

    var block: Function0<T>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend call that it is being resumed with this frame.
        this.label = this.label or Int.MIN_VALUE
        // Null arguments are passed because the saved fields on this frame supply the real state
        // on re-entry.
        return repository.withLock<T>(null, null, this)
    }
}
