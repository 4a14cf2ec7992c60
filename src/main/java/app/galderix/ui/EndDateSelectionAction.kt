/*
 * Invoking opens the host's date picker on the end-date field, seeded with the saved start date
 * and a DateSelectionCallback for the host.
 */
package app.galderix.ui

import app.databinding.RecurringBookingBinding

class EndDateSelectionAction(
    val host: RecurringGalderixBookingFragment,
    val binding: RecurringBookingBinding,
) : () -> Unit {
    override fun invoke() {
        host.showDatePicker(
            binding.textInputSelectionEndDate,
            host.getSavedStartDate(),
            DateSelectionCallback(host, 3),
        )
    }
}
