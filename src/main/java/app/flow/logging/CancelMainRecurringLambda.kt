/*
 * Follows the same loading-then-result flow as the single cancellation, but calls
 * cancelRecurringBooking, so the request applies to the recurring booking keyed by mainId.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.MainCancellationRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

suspend fun cancelMainRecurring(
    label: MutableLiveData<Resource<Unit>>,
    viewModel: GalderixViewModel,
    mainId: Long,
    request: MainCancellationRequest,
) {
    label.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(label, null) {
        // Both IDs and request body go to the repository unchanged.
        val response = viewModel.repository.cancelRecurringBooking(mainId, request)
        label.value = ResponseUtils.toResource(response)
    }
}
