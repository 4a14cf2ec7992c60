/*
 * Enables the cancellation binding's cancel button exactly when the received text has at least one
 * character.
 */
package app.galderix.ui

import app.databinding.BookingCancellationFragmentBinding

class EnableOnTextChange(private val binding: BookingCancellationFragmentBinding) : Function1<String, Unit> {
    override fun invoke(s: String) {
        binding.buttonCancel.setEnabled(s.length > 0)
    }
}
