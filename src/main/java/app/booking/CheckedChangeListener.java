/*
 * Keeps the check-in control's enabled state equal to a compound button's checked state, so
 * checking enables check-in and unchecking disables it; the button argument itself is ignored.
 */
package app.booking;

import android.widget.CompoundButton;

import app.databinding.BookingSummaryBinding;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BookingSummaryBinding binding;

    public CheckedChangeListener(BookingSummaryBinding bookingSummaryBinding) {
        this.binding = bookingSummaryBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.binding.checkIn.setEnabled(z);
    }
}
