/*
 * Wraps a text-field change callback so it receives the value with text cut to length characters.
 */
package app.booking.ui

import androidx.compose.ui.text.input.TextFieldValue

class TruncatedTextConsumer(
    private val length: Int,
    private val block: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // With length 3, "abcde" arrives as "abc"; shorter text passes unchanged.
        block(it.copy(text = it.text.take(length)))
    }

}
