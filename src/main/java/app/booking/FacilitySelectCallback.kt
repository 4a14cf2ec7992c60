/*
 * Text-change callback that revalidates the form with the recurring-date error shown, resets the
 * facility field to its prompt, then refreshes whether that field is enabled.
 */
package app.booking

import app.databinding.BookingFormBinding
import app.di3.Resources2

class FacilitySelectCallback(
    private val binding: BookingFormBinding,
    private val fragment: BookingCreationFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.validateForm(showRecurringDateError = true)
        binding.textInputEditFacility.setText(Resources2.StringIds.select_facility)
        fragment.updateFacilityEnabled()
    }
}
