/*
 * Writes a TextFieldValue into a MutableState only when its selection or composition differs from
 * the current one.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SetValueIfChanged(
    private val newValue: TextFieldValue,
    private val state: MutableState<TextFieldValue>,
) : Function0<Unit> {

    override fun invoke() {
        val currentState = state.value
        val currentValue = currentState.selection

        // Text is not compared: with both at selection 2 and no composition, "ab" is not replaced
        // by "ac".
        if (newValue.selection == currentValue && newValue.composition == state.value.composition) {
            return
        }

        state.value = newValue
    }
}
