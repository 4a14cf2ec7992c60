/*
 * Opens the fragment's date picker on the start-date field, passing null as the second argument
 * and a DateSelectionCallback built with the fragment and code 2.
 */
package app.galderix.ui

import app.databinding.RecurringBookingBinding


class StartDatePickerAction(
    private val fragment: RecurringGalderixBookingFragment,
    private val binding: RecurringBookingBinding
) : Function0<Unit> {

    override fun invoke() {
        this.fragment.showDatePicker(
            this.binding.textInputSelectionStartDate,
            null,
            DateSelectionCallback(this.fragment, 2)
        )
    }
}
