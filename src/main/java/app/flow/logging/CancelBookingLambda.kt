/*
 * Marks the Unit result as loading, then hands ApiResponseHandler a bound invoke of
 * CancelBookingCall, which overwrites that loading value with the converted response.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class CancelBookingLambda(
    private val result: MutableLiveData<Resource<Unit>>,
    private val viewModel: GalderixViewModel,
    private val bookingId: Long
) {

    suspend fun run() {
        // Loading is set before the call so observers see it first.
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(
            result,
            null,
            CancelBookingCall(result, viewModel, bookingId)::invoke
        )
    }

}
