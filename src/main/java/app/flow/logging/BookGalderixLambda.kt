package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

/**
 * Wraps a galderix booking request so the result LiveData first shows loading and then gets
 * whatever the shared handler and the call produce.
 */
class BookGalderixLambda(
    private val result: MutableLiveData<Resource<GalderixBookingDetails>>,
    private val viewModel: GalderixViewModel,
    private val request: GalderixBookingRequest
) {

    suspend fun run() {
        // LiveData's value setter must run on the main thread, so this coroutine has to be
        // dispatched there.
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(
            result,
            null,
            BookGalderixCall(result, viewModel, request)::invoke
        )
    }

}
