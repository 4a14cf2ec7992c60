/*
 * Shows loading on the booking-details result, then gives ApiResponseHandler a bound invoke of a
 * new LoadBookingDetailsCall, which reads the booking instance by id and writes its converted
 * response over the loading value.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class LoadBookingDetailsLambda(
    private val result: MutableLiveData<Resource<GalderixBookingDetails>>,
    private val viewModel: GalderixViewModel,
    private val bookingId: Long
) {

    /**
     * Each run builds a new call with the same bookingId.
     */
    suspend fun run() {
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(
            result,
            null,
            LoadBookingDetailsCall(result, viewModel, bookingId)::invoke
        )
    }

}
