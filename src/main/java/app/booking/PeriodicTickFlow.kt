package app.booking

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Emits [Unit] right away and then again every second, without end. */
suspend fun FlowCollector<Unit>.emitPeriodicTicks(): Nothing {
    // Never returns; it ends only when the collecting coroutine is cancelled.
    while (true) {
        emit(Unit)
        delay(1000)
    }
}
