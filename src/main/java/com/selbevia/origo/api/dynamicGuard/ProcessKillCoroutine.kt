/*
 * Runs a root check for a TimedGuard on a coroutine and kills the current process through
 * TimedGuard.killProcess selector 2 when DynamicGuards.RootChecker.isRooted() returns true. With
 * the counters at their start values (parityCounter 1, stepCounter 0), step comes to 179, which is
 * odd, so the root-check path is taken.
 */
package com.selbevia.origo.api.dynamicGuard

import kotlinx.coroutines.CoroutineScope

class ProcessKillCoroutine(
    private val owner: TimedGuard
) {
    companion object {
        var stepCounter: Int = 0
        var parityCounter = 1
    }

    suspend fun runCheck(scope: CoroutineScope) {
        val start = parityCounter
        stepCounter = (start + 55) % 128
        val entry = start + 71
        stepCounter = entry % 128
        stepCounter = (parityCounter + 91) % 128
        val step = stepCounter + 87
        parityCounter = step % 128
        if (step % 2 != 0) {
            if (DynamicGuards.RootChecker.isRooted()) {
                TimedGuard.killProcess(arrayOf(), -1882867101, 1882867103, System.currentTimeMillis().toInt())
            }
            stepCounter = (parityCounter + 113) % 128
        } else {
            DynamicGuards.RootChecker.isRooted()
            throw NullPointerException()
        }
        // From start values entry is 72, which is even, so the run ends by setting parityCounter
        // to (36 + 73) % 128 = 109.
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
        parityCounter = (stepCounter + 73) % 128
    }
}
