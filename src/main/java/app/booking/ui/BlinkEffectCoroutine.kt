package app.booking.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun blinkEffectCoroutine(
    blinkEnabled: Boolean,
    blinkVisualParameters: g0.a_2,
    isVisibleState: MutableState<Boolean>
) {
    // When blinking is off the state is left as is and the function returns at once.
    if (blinkEnabled) {
            while (true) {
                isVisibleState.value = !isVisibleState.value
                // The state flips, then waits twice c, until the coroutine is cancelled.
                delay(blinkVisualParameters.c.toLong() * 2)
            }
    }
}
