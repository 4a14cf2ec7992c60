/*
 * Ignores its string argument: revalidates the form showing one-time date errors, resets the
 * facility field text, then refreshes the field's enabled state.
 */
package app.booking

import app.databinding.BookingFormBinding
import app.di3.Resources2.StringIds

class SelectFacilityCallback(
    private val binding: BookingFormBinding,
    private val controller: BookingCreationFragment,
) : (String) -> Unit {

    override fun invoke(it: String) {
        controller.validateForm(showOneTimeDateError = true)
        binding.textInputEditFacility.setText(StringIds.select_facility)
        controller.updateFacilityEnabled()
    }
}
