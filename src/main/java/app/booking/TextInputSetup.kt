/*
 * When invoked, opens the fragment's time picker for the input with a TimeFieldUpdater on that
 * input and form binding; a null input makes invoke throw.
 */
package app.booking

import com.google.android.material.textfield.TextInputEditText
import app.databinding.BookingFormBinding

class TextInputSetup(
    private val fragment: BookingCreationFragment,
    private val input: TextInputEditText?,
    private val binding: BookingFormBinding
): () -> Unit {
    override fun invoke() {
        val fragment = this.fragment
        val input = this.input!!
        val binding = this.binding
        val updater = TimeFieldUpdater(input, binding)
        fragment.showTimePicker(input, false, updater)
    }
}
