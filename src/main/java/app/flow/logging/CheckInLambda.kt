/*
 * Submits a check-in request through the repository, marking label as loading before the call and
 * replacing that with the response converted to a Resource.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.CheckInRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

suspend fun checkIn(
    label: MutableLiveData<Resource<Unit>>,
    viewModel: GalderixViewModel,
    request: CheckInRequest,
) {
    // The loading state carries no data because the result type is Unit.
    label.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(label, null) {
        val response = viewModel.repository.checkIn(request)
        label.value = ResponseUtils.toResource(response)
    }
}
