/*
 * Waits a given number of milliseconds in a coroutine, then calls a completion callback unless the
 * parity of two shared counters makes it throw first.
 */
package app.alrilix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallback(
    private val delayMillis: Long,
    private val onDone: () -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        stateA = (stateB + 125) % 128
        stateB = (stateA + 91) % 128
        // Suspends without blocking the thread; if the job is cancelled while waiting, onDone is
        // skipped.
        delay(delayMillis)
        stateA = (stateB + 119) % 128
        // From the start values, stateA is 126 and stateB 89, then after the delay stateA is 80;
        // 208 is even, so stateB becomes 43 and onDone runs.
        if ((stateB + 119) % 2 != 0) {
            throw NullPointerException()
        } else {
            stateB = (stateA + 91) % 128
            onDone()
        }
    }

    companion object {
        // rolling counters advanced on every run
        private var stateA: Int = 0
        private var stateB: Int = 1
    }
}
