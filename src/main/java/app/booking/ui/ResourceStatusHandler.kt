/*
 * Handles one callback chosen by kind: kind 0 copies a focus change's isFocused into a Boolean
 * MutableState receiver, while other kinds cast the receiver to BookingSummaryFragment and the
 * value to a booking-details Resource and act on its status. Loading shows progress. Success hides
 * it, then either opens the details screen set to make a payment or saves the approval status and
 * opens the booking list. Errors go to the activity's error handling with the fragment's
 * unknown-error display passed as a callback. Connection failures hide progress and show a
 * connection error.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.core.os.bundleOf
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.constants.PaymentStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import app.booking.BookingDetailsFragment
import app.booking.BookingListFragment
import app.booking.BookingSummaryFragment

class ResourceStatusHandler(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Any kind but 0 takes the booking branch, so a receiver or value of the wrong type there
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val focusState = value as FocusState
                val isFocused = focusState.isFocused
                @Suppress("UNCHECKED_CAST")
                (receiver as MutableState<Boolean>).value = isFocused
            }
            else ->{
                val receiver = receiver as BookingSummaryFragment
                @Suppress("UNCHECKED_CAST")
                val value = value as Resource<BookingDetailsResponse>
                when (value.status) {
                    Status.SUCCESS -> {
                        // When mainActivity is null, each UI step here is skipped without
                        // error.
                        receiver.mainActivity?.hideProgress()
                        val bookingDetailsResponse = value.data
                        // Null data also goes to the else branch, which then stores a null
                        // approval status.
                        if (bookingDetailsResponse?.paymentStatusEnum == PaymentStatus.PENDING_PAYMENT) {
                            receiver.mainActivity?.addFragment(
                                BookingDetailsFragment().apply {
                                    // A missing booking id is sent as 0L.
                                    arguments = bundleOf(
                                        "ARG_BOOKING_ID" to (value.data?.bookingId ?: 0L),"ARG_MAKE_PAYMENT" to true)
                                },true, false)
                        } else {
                            receiver.preferences.edit().putString("APPROVAL_STATUS", value.data?.approvalStatus?.name).apply()
                            receiver.mainActivity?.openScreen(BookingListFragment::class.java)
                        }
                    }
                    Status.ERROR -> receiver.mainActivity?.
                    handleResourceError(value, { receiver.showUnknownError(value) })
                    Status.LOADING -> receiver.mainActivity?.showProgress()
                    Status.CONNECTION_FAILURE -> {
                        receiver.mainActivity?.hideProgress()
                        receiver.mainActivity?.let { com.selbevia.origo.api.logger.ConnectionErrors.show(it) }
                    }
                }
            }
        }
    }
}
