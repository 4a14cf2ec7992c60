/*
 * Sends an instance cancellation through the view model's repository and reports on label: first a
 * loading state, then the response as converted by ResponseUtils.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.InstanceCancellationRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

suspend fun cancelInstance(
    label: MutableLiveData<Resource<Unit>>,
    viewModel: GalderixViewModel,
    request: InstanceCancellationRequest,
) {
    // Observers see loading while the request runs; assigning value needs the main thread.
    label.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(label, null) {
        val response = viewModel.repository.cancelInstance(request)
        label.value = ResponseUtils.toResource(response)
    }
}
