/*
 * Re-enters a suspended PrefsCoroutineScope.runSuspend call when resumed: invokeSuspend saves the
 * resumed value, sets the label's sign bit, and calls runSuspend again with the scope, zero and
 * itself. The suppression permits ContinuationImpl and Result.value, which are internal to the
 * Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.decode

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeWrapper (
    val it: SecurePreferenceStore.PrefsCoroutineScope, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the state machine that this continuation is being resumed.
        this.label = this.label or Int.MIN_VALUE
        val os = -445099552
        val af = 445099552

        return SecurePreferenceStore.PrefsCoroutineScope.runSuspend(arrayOf(it, 0L, this), os, af, System.identityHashCode(it))
    }

}
