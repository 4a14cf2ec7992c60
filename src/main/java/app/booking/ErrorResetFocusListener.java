/*
 * Resizes the booking form's input container when focus changes: 320 dp tall while focused and 64
 * dp otherwise.
 */
package app.booking;

import android.view.ViewGroup;
import app.databinding.BookingFormBinding;
import app.log.CoroutineRunner;

public final class ErrorResetFocusListener implements android.view.View.OnFocusChangeListener {
    public final app.databinding.BookingFormBinding binding;

    public ErrorResetFocusListener(app.databinding.BookingFormBinding bookingFormBinding) {
        this.binding = bookingFormBinding;
    }

    @java.lang.Override
    public final void onFocusChange(android.view.View view, boolean z) {
        BookingFormBinding binding = this.binding;
        // Taller while focused
        ViewGroup.LayoutParams layoutParams = binding.inputContainer.getLayoutParams();
        layoutParams.height = z ? CoroutineRunner.dpToPx(320) : CoroutineRunner.dpToPx(64);
        // Assigning the params back is what requests a new layout; changing the height field alone
        // would leave the container at its old size.
        binding.inputContainer.setLayoutParams(layoutParams);
    }
}
