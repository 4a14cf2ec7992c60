package app.galderix.ui

import app.databinding.BookingFormBinding2

internal class EnableOnTextChange(private val binding: BookingFormBinding2) : Function1<String, Unit> {
    override fun invoke(s: String) {
        // The action is enabled for any non-empty text, including whitespace only.
        binding.actionView.setEnabled(s.length > 0)
    }
}
