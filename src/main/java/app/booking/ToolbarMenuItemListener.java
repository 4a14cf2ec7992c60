package app.booking;

import android.view.MenuItem;

import app.databinding.BookingFormBinding;

// Shows the clicked menu item's title and refreshes the owner's views
public final class ToolbarMenuItemListener implements androidx.appcompat.widget.y0_2.b_2 {
    /**
     * Puts the chosen menu item's title into selectionText, then asks the creation fragment to
     * update its recurrence views.
     */
    public final BookingFormBinding binding;
    public final BookingCreationFragment owner;

    public ToolbarMenuItemListener(BookingFormBinding bookingFormBinding, BookingCreationFragment bookingCreationFragment) {
        this.binding = bookingFormBinding;
        this.owner = bookingCreationFragment;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        this.binding.selectionText.setText(menuItem.getTitle());
        // Runs after the text is set, so the update sees the new selection.
        this.owner.updateRecurrenceViews();
    }
}
