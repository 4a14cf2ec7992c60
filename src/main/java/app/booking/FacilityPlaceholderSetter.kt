/*
 * Revalidates the form with time errors shown, resets the facility field to its placeholder unless
 * recurrence was just loaded, clears that flag, and refreshes whether the facility field is
 * enabled.
 */
package app.booking

import app.databinding.BookingFormBinding
import app.di3.Resources2

class FacilityPlaceholderSetter(
    private val binding: BookingFormBinding,
    private val fragment: BookingCreationFragment,
) : (String) -> Unit {
    override fun invoke(type: String) {
        fragment.validateForm(showTimeError = true)
        if (!fragment.isRecurrenceLoaded) binding.textInputEditFacility.setText(Resources2.StringIds.select_facility)
        fragment.isRecurrenceLoaded = false
        fragment.updateFacilityEnabled()
    }
}
