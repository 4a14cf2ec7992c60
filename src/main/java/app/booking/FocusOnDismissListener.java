/*
 * Puts focus on the booking form's focusView whenever the popup menu closes, whether an item was
 * picked or the menu was dismissed.
 */
package app.booking;

import app.databinding.BookingFormBinding;

// Listener to set focus when dismissed
public final class FocusOnDismissListener implements androidx.appcompat.widget.PopupMenu.OnDismissListener {
    public final BookingFormBinding binding;

    public FocusOnDismissListener(BookingFormBinding bookingFormBinding) {
        this.binding = bookingFormBinding;
    }

    @Override
    public final void onDismiss(androidx.appcompat.widget.PopupMenu menu) {
        // The boolean result of requestFocus is ignored; if the view can't take focus, nothing
        // happens.
        this.binding.focusView.requestFocus();
    }
}
