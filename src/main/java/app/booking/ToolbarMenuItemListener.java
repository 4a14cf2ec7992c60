package app.booking;

import android.view.MenuItem;

import app.databinding.BookingFormBinding;

// Shows the clicked menu item's title and refreshes the owner's views
public final class ToolbarMenuItemListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    /**
     * Puts the chosen menu item's title into the recurrence frequency field, then asks the creation fragment to
     * update its recurrence views.
     */
    public final BookingFormBinding binding;
    public final BookingCreationFragment owner;

    public ToolbarMenuItemListener(BookingFormBinding bookingFormBinding, BookingCreationFragment bookingCreationFragment) {
        this.binding = bookingFormBinding;
        this.owner = bookingCreationFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.binding.textInputEditRecurrenceFrequency.setText(menuItem.getTitle());
        // Runs after the text is set, so the update sees the new selection.
        this.owner.updateRecurrenceViews();
        return true;
    }
}
