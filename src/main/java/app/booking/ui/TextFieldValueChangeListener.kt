package app.booking.ui

import androidx.compose.runtime.w1_2
import x2.l0_2

class TextFieldValueChangeListener(
    private val onValueChange: (String) -> Unit,
    private val valueState: w1_2<l0_2>,
    private val textState: w1_2<String>

) : (l0_2) -> Unit {

    /**
     * The full value is always stored, so cursor and selection moves are kept even when the text
     * is unchanged.
     */
    override operator fun invoke(newTextFieldValueState: l0_2) {
        valueState.value = newTextFieldValueState
        val oldText = textState.value
        val newText = newTextFieldValueState.a.a

        // The old text is read before textState is overwritten, so the comparison sees the
        // previous value.
        val textChanged = oldText != newText
        textState.value = newText

            // The callback fires only on a real text change, never for cursor-only updates.
            if (textChanged) {
                onValueChange(newText)
            }
    }
}
