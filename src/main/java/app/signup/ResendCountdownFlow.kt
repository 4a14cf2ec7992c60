/*
 * Emits 61 values, 60 down to 0, each after a debug log and a one-second delay.
 */
package app.signup

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.countdown(fragment: OtpFragment) {
    for (i in 60 downTo 0) {
        fragment.backEvents.debug(OtpTimerFlowLog(i))
        delay(1_000)
        emit(i)
    }
}
