/*
 * Turns the booking form into two requests: a TimeSlotCriteria read through the passed binding and
 * a BookingCreditCriteria read through fragment.binding, with the credit request keeping only the
 * fields its chosen frequency uses. The credit criteria go to the facility view model. A
 * BookingCreditsResultHandler observes the LiveData that comes back and holds the time slot
 * criteria for the next screen.
 */
package app.booking

import androidx.lifecycle.Observer
import app.databinding.BookingFormBinding
import app.util.DateInputFormatter
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.TimeSlotCriteria

/**
 * Reads the booking form, builds the time slot and booking credit criteria and checks the
 * remaining booking credits before the time slots are shown.
 */
class BookingCreditSearchAction(
    private val binding: BookingFormBinding,
    private val fragment: BookingCreationFragment,
) : Function0<Unit> {
    /**
     * Each call sends a new credit request and adds a new observer, so two calls lead to two
     * handled results.
     */
    override fun invoke() {
        val requestedDates =
            if (fragment.recurrenceType == RecurrenceType.ONE_TIME) {
                // A one-time booking uses the same date for start and end, so the time slot search
                // covers that single day.
                Pair(binding.textInputEditOneTimeDate.text?.toString(), binding.textInputEditOneTimeDate.text?.toString())
            } else {
                // The range field holds "start - end".
                val dateRange = binding.textInputEditRecurringDate.text?.toString()
                    ?.split(Regex("\\s+-\\s+"))
                    ?.map { it.trim() }
                // With "A - B" the split yields [A, B]. Text with no spaced dash yields one
                // element, so first and last match and the range is one day. Null text gives a
                // pair of nulls.
                Pair(dateRange?.firstOrNull(), dateRange?.lastOrNull())
            }
        val recurrenceFrequency =
            if (fragment.recurrenceType == RecurrenceType.ONE_TIME) {
                RecurrenceFrequency.ONE_TIME
            } else {
                // Unlike bookingDates below, an unrecognised label is kept as whatever the label lookup
                // returns rather than falling back to ONE_TIME.
                RecurrenceFrequency.get(binding.textInputEditRecurrenceFrequency.text?.toString())
            }
        val requestedTimes =
            if (binding.switchPeriod.isChecked) {
                // All-day bookings send no times, and the switch value is passed on its own as the
                // all-day flag.
                Pair<String?, String?>(null, null)
            } else {
                Pair(binding.textInputEditStartTime.text?.toString(), binding.textInputEditEndTime.text?.toString())
            }

        val criteria = TimeSlotCriteria(
            DateInputFormatter.format(requestedDates.first),
            DateInputFormatter.format(requestedDates.second),
            recurrenceFrequency,
            fragment.selectedDays?.map { it.uppercase() },
            binding.switchPeriod.isChecked,
            requestedTimes.first,
            requestedTimes.second,
            fragment.systemData?.code,
        )

        // These are read through fragment.binding, which must be non-null here or the !!
        // throws.
        val bookingDates =
            if (fragment.recurrenceType == RecurrenceType.ONE_TIME) {
                val date = DateInputFormatter.format(fragment.binding!!.textInputEditOneTimeDate.text?.toString())
                Pair(date, date)
            } else {
                val dateRange = fragment.binding!!.textInputEditRecurringDate.text?.toString()
                    ?.split(Regex("\\s+-\\s+"))
                    ?.map { it.trim() }
                Pair(
                    DateInputFormatter.format(dateRange?.firstOrNull()),
                    DateInputFormatter.format(dateRange?.lastOrNull()),
                )
            }
        val isAllDay = fragment.binding!!.switchPeriod.isChecked
        // This is read from the frequency field even for one-time bookings, and it falls back to
        // ONE_TIME only when the label lookup returns null.
        val selectedType =
            RecurrenceFrequency.get(fragment.binding!!.textInputEditRecurrenceFrequency.text?.toString())
                ?: RecurrenceFrequency.ONE_TIME
        val viewModel = fragment.facilityViewModel

        val booking = BookingCreditCriteria(
            bookingDates.first,
            bookingDates.second,
            selectedType,
            if (selectedType == RecurrenceFrequency.WEEKLY) {
                fragment.selectedDays?.map { it.uppercase() }
            } else {
                null
            },
            if (selectedType == RecurrenceFrequency.MONTHLY) fragment.systemData?.code else null,
            isAllDay,
            if (!isAllDay) fragment.binding!!.textInputEditStartTime.text?.toString() else null,
            if (!isAllDay) fragment.binding!!.textInputEditEndTime.text?.toString() else null,
        )

        val creditInfo = viewModel.getBookingCreditInfo(booking)
        // The handler keeps the time slot criteria, not the credit criteria, so the selection
        // screen opened on success searches with the values read through binding.
        val resultHandler = BookingCreditsResultHandler(fragment, criteria)
        // With no view lifecycle owner the LiveData is left unobserved, so no progress, error or
        // navigation follows.
        fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
            creditInfo.observe(owner, Observer(resultHandler))
        }
    }
}
