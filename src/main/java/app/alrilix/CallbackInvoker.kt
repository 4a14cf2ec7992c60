/*
 * Calls a completion callback from a coroutine while stepping two counters shared by every
 * instance; their parity can make it throw before the callback or after it.
 */
package app.alrilix

import kotlinx.coroutines.CoroutineScope

class CallbackInvoker(private val onDone: () -> Unit) {
    suspend fun invokeCallback(scope: CoroutineScope) {
        val created = stateCounter + 107
        stateFlag = created % 128
        if (created % 2 == 0) {
            throw NullPointerException()
        }
        stateCounter = (stateFlag + 119) % 128
        onDone()
        stateCounter = (stateFlag + 97) % 128
        // On a first run from the start values, created is 107, stateFlag 107, and stateCounter
        // becomes 98 and then 76; 204 is even, so nothing is thrown.
        if ((stateFlag + 97) % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        // rolling counters advanced on every run
        private var stateCounter: Int = 0
        private var stateFlag: Int = 1
    }
}
