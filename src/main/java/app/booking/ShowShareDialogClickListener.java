/*
 * Opens a BookingTypeSelectionFragment dialog each time the bound view is clicked.
 */
package app.booking;

import app.auth.verification.BookingTypeSelectionFragment;

public final class ShowShareDialogClickListener implements android.view.View.OnClickListener {
    public final BookingListFragment2 fragment;

    public ShowShareDialogClickListener(BookingListFragment2 bookingListFragment2) {
        this.fragment = bookingListFragment2;
    }

    @java.lang.Override
    public final void onClick(android.view.View view) {
        // A new dialog instance is made per click and shown on the parent fragment manager, tagged
        // with the class's canonical name.
        new BookingTypeSelectionFragment().show(this.fragment.getParentFragmentManager(), BookingTypeSelectionFragment.class.getCanonicalName());
    }
}
