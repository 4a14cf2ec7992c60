/*
 * Handles clicks for two screens. On the cancellation screen it sends a cancel request, either for
 * the selected instances or for the whole booking, and observes the result with a handler. On the
 * device screen it plays a ripple on the tapped view and toggles the device status, both as
 * coroutines in the fragment's lifecycle scope.
 */
package app.booking

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.rippleFeedback
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.CancellationRequest
import app.dialog.CancelInstancesResultHandler
import app.logging2.dashIfBlank
import app.ui.callbacks.AnalyticsBaseFragment
import kotlinx.coroutines.launch
import app.profile2.CancelBookingResultHandler

/**
 * kind selects the behaviour: 0 casts target to BookingCancellationFragment, any other value to
 * DeviceDetailFragment; a mismatched target throws ClassCastException.
 */
class ClickHandler(private val target: AnalyticsBaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> target.run {
                this as BookingCancellationFragment
                // Perform the request.
                if (recurrenceType != RecurrenceType.ONE_TIME && !cancelAll) {
                    val message = binding!!.textInputEditReason.text?.toString().dashIfBlank()
                    // Instances without an instanceId are dropped, and a null instances list sends
                    // null ids.
                    val instanceIds = instances?.mapNotNull { it.instanceId }
                    val eventDetails = CancellationRequest(instanceIds, message)
                    val facilityViewModel = viewModel
                    // With no booking details the request is sent for id 0.
                    val bookingId = bookingDetails?.bookingId ?: 0L
                    val result = facilityViewModel.cancelBookingInstances(bookingId, eventDetails)
                    // The result is observed only if the fragment has a view lifecycle owner at
                    // click time; otherwise nothing observes it.
                    viewLifecycleOwnerLiveData.value?.let { owner ->
                        val handler = CancelInstancesResultHandler(this, 1)
                        result.observe(owner, Observer { handler(it) })
                    }
                } else {
                    val message = binding!!.textInputEditReason.text?.toString().dashIfBlank()
                    val eventDetails = CancellationRequest(cancelRemark = message)
                    val facilityViewModel = viewModel
                    val bookingId = bookingDetails?.bookingId ?: 0L
                    val result = facilityViewModel.cancelBooking(bookingId, eventDetails)
                    viewLifecycleOwnerLiveData.value?.let { owner ->
                        val handler = CancelBookingResultHandler(this, 1)
                        result.observe(owner, Observer { handler(it) })
                    }
                }
            }

            else -> target.run {
                this as DeviceDetailFragment
                // The tapped switch gives the ripple; both run in the fragment's lifecycle scope,
                // so they are cancelled when the fragment is destroyed.
                lifecycleScope.launch { v.rippleFeedback() }
                lifecycleScope.launch { toggleDeviceStatus() }
            }
        }
    }
}
