/*
 * Click handler whose int selects one of two actions on an untyped payload. Variant 0 switches a
 * time picker to its hour panel, and any other value asks a booking fragment to reload its state.
 */
package app.ui;

import android.view.View;

import app.booking.BookingDetailsFragment;

import app.picker.TimePickerViews;

public final class ClickListener implements View.OnClickListener {

    /**
     * <p>Selects the branch that {@link #onClick(View)} runs.</p>
     */
    public final int variant;

    /**
     * <p>The object the selected branch acts on.</p>
     */
    public final Object payload;

    public ClickListener(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                // The hour label is activated and the minute label deactivated together, so
                // LayoutToggleListener, which checks these flags, keeps the hour panel shown on
                // later layouts.
                TimePickerViews owner = (TimePickerViews) this.payload;
                owner.textViewMinute.setActivated(false);
                owner.textViewHour.setActivated(true);
                // 0 and 8 are View.VISIBLE and View.GONE, so the minutes panel takes no layout
                // space.
                owner.layoutHours.setVisibility(0);
                owner.layoutMinutes.setVisibility(8);
                return;
            default:
                BookingDetailsFragment fragment = (BookingDetailsFragment) this.payload;
                fragment.loadBookingState();
                return;
        }
    }
}
