/*
 * Wraps a text-change callback so the text passed on is cut to at most maxLength characters.
 */
package app.booking.ui

import androidx.compose.ui.text.input.TextFieldValue

class MaxLengthTextFilter(val maxLength: Int, val onValueChange: (TextFieldValue) -> Unit) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // For example, maxLength 5 turns "booking" into "booki". take throws if maxLength is
        // negative.
        onValueChange(value.copy(text = value.text.take(maxLength)))
    }
}
