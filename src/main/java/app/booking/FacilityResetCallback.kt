/*
 * Text-change callback that revalidates the booking form with the monthly-options error shown,
 * then resets the facility field to its selection prompt.
 */
package app.booking

import app.databinding.BookingFormBinding
import app.di3.Resources2

class FacilityResetCallback(
    private val binding: BookingFormBinding,
    private val fragment: BookingCreationFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.validateForm(showMonthlyOptionsError = true)
        binding.textInputEditFacility.setText(Resources2.StringIds.select_facility)
    }
}
