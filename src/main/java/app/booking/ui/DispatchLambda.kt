/*
 * Runs one of two actions chosen by mode: mode 0 writes a new TextFieldValue into state, and any
 * other mode returns a string that describes both arguments.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class DispatchLambda(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any {

    override operator fun invoke(): Any {
        return when (mode) {
            0 -> {
                // For mode 0, first and second must have these types, or the casts throw.
                val newState = first as TextFieldValue
                val state = second as MutableState<TextFieldValue>
                // Skip the update only when both the selection and the composition are unchanged
                val shouldDispatch =
                    if (newState.selection == state.value.selection) {
                        // With an equal selection, the write happens only if the composition
                        // differs, so a change to the text alone is not written.
                        newState.composition != state.value.composition
                    } else {
                        true
                    }
                if (shouldDispatch) {
                    state.value = newState
                }
                Unit
            }
            else -> "el: $first => $second"
        }
    }
}
