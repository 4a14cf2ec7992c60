package app.accountswitch

import app.booking.BookingEditorFragment
import app.booking.ResourceStateHandler
import app.login2.ReLoginFragment
import app.ui.StateLogMessage
import com.google.gson.JsonObject
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import app.text.MessageFormatter
import java.util.Date

/**
 * Builds a deferred log value chosen by type; only type 1 has side effects, loading booking
 * details.
 */
class LogMessageSupplier(
    private val data: Any?,
    private val type: Int
): Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            // Only the field names are logged; the values hold login data
            0 -> "setupBiometrics: ${(data as JsonObject).keySet()}"
            1 -> (data as BookingEditorFragment).run {
                // Throws if the view binding is gone, so type 1 must run while the view exists.
                val booking = binding!!
                // A missing booking sends ID 0.
                val bookingId = this.booking?.bookingId ?: 0L
                val reqAmplitude = BookingDetailsRequest(
                    bookingID = bookingId,
                    customCode = booking.secondInput.text?.toString().orEmpty(),
                    description = booking.firstInput.text?.toString(),
                    recurrence = this.booking?.requirement
                )
                modelLazy.send(StateLogMessage(reqAmplitude, 2))
                val facilityViewModel = viewModel.value as FacilityViewModel
                val observerVal = facilityViewModel.loadBookingDetails(reqAmplitude)
                val consumer = ResourceStateHandler(this, 0)
                val observer = BookingEditorFragment.FunctionObserver(consumer)
                // Observing is skipped when there is no view lifecycle owner, so the load result
                // is ignored then.
                viewLifecycleOwnerLiveData.value?.let {
                    observerVal.observe(it, observer)
                }
                Unit
            }
            // type 2 logs the device token; other unknown types are taken as a Date and throw
            // otherwise.
            2 -> MessageFormatter.format("clearAppData: new registrationToken = ", (data as ReLoginFragment).deviceToken)
            else -> "showDatePicker: date = ${data as Date}"
        }
    }
}
