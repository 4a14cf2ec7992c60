package app.booking.ui

import androidx.compose.runtime.w1_2
import x2.l0_2

class TextFieldValueChangeListenerAlt(
    private val onValueChange: (String) -> Unit,
    private val valueState: w1_2<l0_2>,
    private val textState: w1_2<String>

) : (l0_2) -> Unit {

    /**
     * The same steps as TextFieldValueChangeListener: store the value, compare with the old text,
     * then notify only on a text change.
     */
    override operator fun invoke(newTextFieldValueState: l0_2) {

        valueState.value = newTextFieldValueState
        val oldText = textState.value
        val newText = newTextFieldValueState.a.a

        // The comparison must come before textState is written, or no change would ever be seen.
        val textChanged = oldText != newText
        textState.value = newText

            if (textChanged) {
                onValueChange(newText)
            }
    }
}
