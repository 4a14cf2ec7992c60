/*
 * When shouldDelay is true, logs the fragment's qrExpiryDelay, suspends for that many
 * milliseconds, and emits a single Unit. Otherwise it returns without emitting anything.
 */
package app.mobileaccess.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Flow delay emitter
class FlowDelayEmitter(
    private val shouldDelay: Boolean,
    private val fragment: MobileAccessFragment
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        if (shouldDelay) {
            val delayMillis = fragment.qrExpiryDelay
            fragment.eventChannel.debug(RefreshTimerLog(delayMillis))
            delay(delayMillis)
            collector.emit(Unit)
        }
    }
}
