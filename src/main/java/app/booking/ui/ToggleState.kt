/*
 * Pairs checked and enabled flags held as Compose mutable state; the factory remembers both so
 * they outlive recomposition, starting checked but disabled.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.io.Serializable

class ToggleState (
    val checked: MutableState<Boolean>,
    val enabled: MutableState<Boolean>
): Serializable {
    object ToggleStateFactory {
        @Composable
        fun rememberToggleState(): ToggleState {
            val checked = remember { mutableStateOf(true) }
            val enabled = remember { mutableStateOf(false) }
            // A new wrapper is built each call, but it holds the same remembered states.
            return ToggleState(
                checked,
                enabled
            )
        }
    }
}
