/*
 * Cancels the booking keyed by mainId via the repository's cancelBooking, publishing loading to
 * label and then the converted response.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.MainCancellationRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

suspend fun cancelMain(
    label: MutableLiveData<Resource<Unit>>,
    viewModel: GalderixViewModel,
    mainId: Long,
    request: MainCancellationRequest,
) {
    // Setting value requires the main thread, so callers must run this coroutine on a main-thread
    // dispatcher.
    label.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(label, null) {
        val response = viewModel.repository.cancelBooking(mainId, request)
        label.value = ResponseUtils.toResource(response)
    }
}
