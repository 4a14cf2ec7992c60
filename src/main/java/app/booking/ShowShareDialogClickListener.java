package app.booking;

import app.auth.verification.BookingTypeSelectionFragment;

/**
 * Opens the booking type selection dialog on the parent fragment manager, tagged by its class
 * name.
 */
public final class ShowShareDialogClickListener implements android.view.View.OnClickListener {
    public final BookingItemFragment fragment;

    public ShowShareDialogClickListener(BookingItemFragment bookingItemFragment) {
        this.fragment = bookingItemFragment;
    }

    @java.lang.Override
    public final void onClick(android.view.View view) {
        new BookingTypeSelectionFragment().show(this.fragment.getParentFragmentManager(), BookingTypeSelectionFragment.class.getCanonicalName());
    }
}
