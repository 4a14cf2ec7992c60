package app.details

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.adapters.GuestListAdapter
import app.booking.BarcodeScanClickListener
import app.booking.BookingCheckInUpdater
import app.booking.BookingDetailsClickListener
import app.booking.BookingDetailsClickListener2
import app.booking.BookingDetailsFragment
import app.booking.BookingDetailsOpener
import app.booking.RefreshErrorAction
import app.booking.loadDelayedBooking
import app.di3.StringIds
import app.ui.SwitchClickListener
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Result of loading one booking on its details screen ([BookingDetailsFragment.loadDevices],
 * [kind] 1, the only kind passed): the pull-to-refresh spinner runs while it loads; a loaded booking
 * is kept on the fragment, shown, its actions wired, and its devices, QR code and check-in window
 * followed; an error goes to the activity, which falls back to [RefreshErrorAction]; a connection
 * failure keeps what is shown and reports the missing connection.
 */
class DetailsResultHandler(
    private val fragment: BookingDetailsFragment,
    private val kind: Int,
) : Observer<Resource<BookingDetailsResponse>> {

    override fun onChanged(value: Resource<BookingDetailsResponse>) {
        val binding = fragment.binding ?: return
        fragment.eventBus.debug { "loadBookingDetails($kind): status = ${value.status}" }
        when (value.status) {
            Status.LOADING -> binding.refreshLayout.isRefreshing = true
            Status.SUCCESS -> {
                binding.refreshLayout.isRefreshing = false
                // A pull on the device list (secondRefreshLayout) reloads the booking too.
                binding.secondRefreshLayout.isRefreshing = false
                val data = value.data ?: return
                fragment.bookingDetails = data
                show(data)
                // Devices, the QR code and the check-in window all follow the booking just loaded.
                fragment.loadBookingDetails()
                fragment.lifecycleScope.launch { fragment.loadDelayedBooking() }
                followCheckIn(data)
            }
            Status.ERROR -> fragment.getMainActivity()?.handleResourceError(value) {
                RefreshErrorAction(fragment, value).invoke()
            }
            Status.CONNECTION_FAILURE -> {
                binding.refreshLayout.isRefreshing = false
                binding.secondRefreshLayout.isRefreshing = false
                fragment.getMainActivity()?.let { ConnectionErrors.show(it) }
            }
        }
    }

    private fun show(data: BookingDetailsResponse) {
        val binding = fragment.binding ?: return
        binding.shimmerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE

        val facilityName = data.facilityName ?: data.facility?.facilityName
        val timeRange = listOfNotNull(data.startTime, data.endTime).joinToString(" - ")
        binding.labelFourteen.text = data.title
        binding.labelTwelve.text = data.upcomingBookingInstance?.bookedDate ?: data.startDate
        binding.labelEleven.text = timeRange
        binding.labelThirteen.text = facilityName
        binding.labelTen.text = data.approvalStatusLabel

        binding.inputOne.setText(data.description)
        binding.inputTwo.setText(data.requirement)
        binding.inputThree.setText(data.approvedByUserFullName)
        binding.inputFour.setText(data.bookedByUserFullName)
        binding.inputFive.setText(data.cancelledByUserFullName)
        binding.inputSix.setText(data.cancelledReason)
        binding.inputSeven.setText(data.requestedByUserMobileNumber)
        binding.inputEight.setText(data.requestedByUserEmailAddress)
        binding.inputNine.setText(data.requestedByUserFullName)
        binding.inputTen.setText(data.rejectedByUserFullName)
        binding.inputEleven.setText(data.rejectedReason)
        binding.inputTwelve.setText(data.recurrenceFrequency?.label ?: data.recurrenceFrequencyString)
        binding.inputThirteen.setText(listOfNotNull(data.startDate, data.endDate).joinToString(" - "))
        binding.inputFourteen.setText(timeRange)
        binding.inputFifteen.setText(facilityName)

        val recurring = data.recurrenceType == RecurrenceType.RECURRING
        binding.sixthGroup.visibility = if (recurring) View.VISIBLE else View.GONE
        binding.secondGroup.visibility = if (recurring) View.GONE else View.VISIBLE
        binding.seventhGroup.visibility =
            if (data.bookingStatus == BookingStatus.UPCOMING) View.VISIBLE else View.GONE
        // The payment group holds the payment details button: shown when the booking has a payment.
        binding.thirdGroup.visibility = if (data.paymentDetails != null) View.VISIBLE else View.GONE
        binding.firstGroup.visibility =
            if (data.creditLimits.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Cancel (one booking, or the whole series), check in, payment details and the floor plan.
        binding.firstButton.setOnClickListener(BookingDetailsClickListener2(fragment, data))
        binding.secondButton.setOnClickListener(BarcodeScanClickListener(fragment))
        binding.thirdButton.setOnClickListener(BookingDetailsOpener(fragment, data))
        // "View map" opens the facility's floor plan, as the facility screen's floor plan button does.
        val floorPlan = data.facility?.floorPlanFile?.fullPath
        binding.fourthButton.visibility = if (floorPlan.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.fourthButton.setOnClickListener {
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(floorPlan)))
            } catch (e: Exception) {
                fragment.eventBus.error(e) { "viewMap: cannot open $floorPlan" }
                fragment.getMainActivity()?.showSnackbar(StringIds.error_invalid_floor_plan)
            }
        }
        // An editable booking opens the editor (title and requirements) from those two fields.
        val edit = if (data.editable == true) BookingDetailsClickListener(fragment, data) else null
        binding.labelFourteen.setOnClickListener(edit)
        binding.inputTwo.setOnClickListener(edit)
        // The guests of the meeting held there (its event's invitations) open their details.
        binding.secondRecyclerView.adapter = GuestListAdapter(data.event?.eventId ?: 0L, data.event?.registeredGuests.orEmpty()) { i, guest ->
            fragment.guestClickListener.accept(i, guest)
        }
        // A recurring booking opens its occurrences from the recurrence field.
        binding.inputThirteen.setOnClickListener(if (recurring) SwitchClickListener(1, fragment, data) else null)
    }

    /** Re-checks the check-in window once a minute until check-in is enabled or not needed. */
    private fun followCheckIn(data: BookingDetailsResponse) {
        fragment.refreshJob?.cancel()
        // Only a booking with a session to come (its check-in group shown) has one to check in to.
        if (data.bookingStatus != BookingStatus.UPCOMING) return
        val job = SupervisorJob()
        fragment.refreshJob = job
        val update = fragment.BookingCheckInUpdater(data)
        fragment.lifecycleScope.launch(job) {
            while (true) {
                update(Unit)
                delay(60_000L)
            }
        }
    }
}
