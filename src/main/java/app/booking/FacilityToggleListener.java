package app.booking;

import app.databinding.BookingFormBinding;
import app.di3.StringIds;

/**
 * Switch handler: hides the facility picker when checked, clears the selection, then refreshes.
 */
public final class FacilityToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final app.databinding.BookingFormBinding binding;

    public final BookingCreationFragment owner;

    public FacilityToggleListener(app.databinding.BookingFormBinding bookingFormBinding, BookingCreationFragment bookingCreationFragment) {
        this.binding = bookingFormBinding;
        this.owner = bookingCreationFragment;
    }

    @java.lang.Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean z) {
        BookingFormBinding binding = this.binding;
        // 8 = GONE, 0 = VISIBLE
        binding.facilityLayout.setVisibility(z ? 8 : 0);
        BookingCreationFragment owner = this.owner;
        BookingCreationFragment.clearSelection$default(owner, 119);
        // The skip flag spares the label reset once and is cleared straight after, so the next
        // change resets it.
        if (!owner.skipFacilityReset) {
            binding.facilityLabel.setText(StringIds.select_facility);
        }
        owner.skipFacilityReset = false;
        owner.refreshView();
    }
}
