/*
 * Stores every new TextFieldValue, but calls onValueChange only when the text differs from the
 * last text seen.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueChangeListener(
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>

) : (TextFieldValue) -> Unit {

    override operator fun invoke(newTextFieldValueState: TextFieldValue) {
        valueState.value = newTextFieldValueState
        val oldText = textState.value
        val newText = newTextFieldValueState.text

        val textChanged = oldText != newText
        // textState is updated before the callback, so it already holds newText, and a cursor-only
        // move such as "ab" to "ab" calls nothing.
        textState.value = newText

            if (textChanged) {
                onValueChange(newText)
            }
    }
}
