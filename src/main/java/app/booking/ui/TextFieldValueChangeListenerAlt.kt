/*
 * Stores each incoming TextFieldValue, then passes its text to onValueChange only when it differs
 * from textState.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueChangeListenerAlt(
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>

) : (TextFieldValue) -> Unit {

    override operator fun invoke(newTextFieldValueState: TextFieldValue) {

        // The value is stored every time, so selection and composition changes still reach
        // valueState.
        valueState.value = newTextFieldValueState
        val oldText = textState.value
        val newText = newTextFieldValueState.text

        val textChanged = oldText != newText
        textState.value = newText

            // Edits that change only the selection leave textChanged false, so no callback runs.
            if (textChanged) {
                onValueChange(newText)
            }
    }
}
