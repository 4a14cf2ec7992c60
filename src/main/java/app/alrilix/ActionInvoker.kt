/*
 * Calls a completion callback from a coroutine; two counters shared by every instance decide by
 * their parity whether it throws before the callback, after it, or not at all.
 */
package app.alrilix

import kotlinx.coroutines.CoroutineScope

class ActionInvoker(private val onDone: () -> Unit) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val created = stateCounter + 19
        stateFlag = created % 128
        if (created % 2 == 0) {
            throw NullPointerException()
        }
        stateCounter = (stateFlag + 109) % 128
        // From the start values, created is 19, stateFlag 19 and stateCounter wraps back to 0; 128
        // is even, so onDone runs without throwing.
        if ((stateFlag + 109) % 2 != 0) {
            onDone()
            throw ArithmeticException("/ by zero")
        } else {
            onDone()
        }
    }

    companion object {
        // rolling counters advanced on every run
        private var stateCounter: Int = 0
        private var stateFlag: Int = 1
    }
}
