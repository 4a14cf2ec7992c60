package app.booking.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun blinkEffectCoroutine(
    blinkEnabled: Boolean,
    blinkInterval: Int,
    isVisibleState: MutableState<Boolean>
) {
    // When blinking is off the state is left as is and the function returns at once.
    if (blinkEnabled) {
            while (true) {
                isVisibleState.value = !isVisibleState.value
                // The state flips, then waits twice the interval (ms), until the coroutine is cancelled.
                delay(blinkInterval.toLong() * 2)
            }
    }
}
