package app.booking

import app.databinding.BookingCancellationBinding

/**
 * Receives text updates and enables [BookingCancellationBinding.submit] when the text is not empty.
 */
internal class NameInputEnabler(private val binding: BookingCancellationBinding) : (String) -> Unit {
    /**
     * Whitespace-only text counts as not empty and enables submit.
     */
    override fun invoke(it: String) {
        binding.submit.isEnabled = it.isNotEmpty()
    }
}
