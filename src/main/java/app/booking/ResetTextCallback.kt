/*
 * Revalidates the form with the time error shown and resets the facility field unless a facility
 * was just selected.
 */
package app.booking

import app.databinding.BookingFormBinding
import app.di3.Resources2

class ResetTextCallback(
    private val binding: BookingFormBinding,
    private val fragment: BookingCreationFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.validateForm(showTimeError = true)
        if (!fragment.isFacilitySelected) {
            binding.textInputEditFacility.setText(Resources2.StringIds.select_facility)
        }
        // One-shot flag: only the first change after a selection keeps the field text.
        fragment.isFacilitySelected = false
        fragment.updateFacilityEnabled()
    }
}
