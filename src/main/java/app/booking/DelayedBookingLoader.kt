/*
 * Waits half a second, then launches a coroutine in the fragment's lifecycle scope that polls the
 * fragment's booking details every 500 ms until they are set. Only an active or upcoming, approved
 * booking whose payment is not pending gets its state loaded and observed by the QR code handler.
 */
package app.booking

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.facility.constants.ApprovalStatus
import com.jalletia.one.facility.constants.PaymentStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun BookingDetailsFragment.loadDelayedBooking() {
    delay(500L)
    // The suspend function returns right after this launch; the polling and observing go on in
    // lifecycleScope and end when that scope is cancelled.
    lifecycleScope.launch {
        val bookingDetails: BookingDetailsResponse
        // Poll until the booking details have been loaded
        while (true) {
            val current = this@loadDelayedBooking.bookingDetails
            if (current != null) {
                bookingDetails = current
                break
            }
            delay(500L)
        }
        val bookingStatus = bookingDetails.activityStatus
        if (bookingStatus == ActivityStatus.ACTIVE || bookingStatus == ActivityStatus.UPCOMING) {
            val bookingStatus = bookingDetails.approvalStatus
            if (bookingStatus == ApprovalStatus.APPROVED) {
                val paymentStatusEnum = bookingDetails.paymentStatusEnum
                if (paymentStatusEnum != PaymentStatus.PENDING_PAYMENT) {
                    val QrImageLiveData = viewModel.loadBookingState(bookingId)
                    val handler = QrCodeResourceHandler(this@loadDelayedBooking)
                    // With no view lifecycle owner at this point, the coroutine ends without
                    // observing, so no QR result is handled.
                    QrImageLiveData.observe(
                        viewLifecycleOwnerLiveData.value ?: return@launch,
                        Observer { handler(it) }
                    )
                }
            }
        }
    }
}
