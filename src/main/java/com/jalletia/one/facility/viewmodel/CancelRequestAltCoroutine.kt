/*
 * Returns a suspending block that cancels a booking instance by id, publishing loading and then
 * the converted repository result to the LiveData.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.event.model.CancellationRequest
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler
import app.log.ResponseUtils

fun cancelRequestAltCoroutine(
        liveData: MutableLiveData<Resource<Unit>>,
        viewModel: FacilityViewModel,
        id: Long,
        request: CancellationRequest,
): suspend CoroutineScope.() -> Unit = {
    liveData.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(liveData, null) {
        // Calls cancelBookingInstance, unlike the cancelBooking call in cancelRequestCoroutine,
        // with the same id and request.
        liveData.value = ResponseUtils.toResource(viewModel.repository.cancelBookingInstance(id, request))
    }
}
