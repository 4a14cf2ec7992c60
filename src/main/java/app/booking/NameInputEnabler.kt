package app.booking

import app.databinding.BookingCancellationFragmentBinding

/**
 * Receives text updates and enables [BookingCancellationFragmentBinding.buttonCancel] when the text is not empty.
 */
class NameInputEnabler(private val binding: BookingCancellationFragmentBinding) : (String) -> Unit {
    /**
     * Whitespace-only text counts as not empty and enables submit.
     */
    override fun invoke(it: String) {
        binding.buttonCancel.isEnabled = it.isNotEmpty()
    }
}
