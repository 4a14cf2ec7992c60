/*
 * Reacts to the booking form's facility switch by hiding or showing the facility field,
 * revalidating the form and resetting the facility selection.
 */
package app.booking;

import app.databinding.BookingFormBinding;
import app.di3.StringIds;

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
        binding.textInputLayoutFacility.setVisibility(z ? 8 : 0);
        BookingCreationFragment owner = this.owner;
        // Revalidates with only the fourth of the seven flags set.
        owner.validateForm(false, false, false, true, false, false, false);
        // Checked before the flag is cleared below, so the placeholder text replaces the field
        // only when no facility was chosen; a chosen facility's text is kept.
        if (!owner.isFacilitySelected()) {
            binding.textInputEditFacility.setText(StringIds.select_facility);
        }
        // The selection flag is cleared on every toggle, in either direction, before
        // updateFacilityEnabled runs.
        owner.setFacilitySelected(false);
        owner.updateFacilityEnabled();
    }
}
