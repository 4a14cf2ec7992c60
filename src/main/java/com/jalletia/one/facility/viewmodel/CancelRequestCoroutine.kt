/*
 * Returns a suspending block that cancels a booking by id, setting the LiveData to loading before
 * the repository call and to its converted result after.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.event.model.CancellationRequest
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler
import app.log.ResponseUtils

fun cancelRequestCoroutine(
    liveData: MutableLiveData<Resource<Unit>>,
    viewModel: FacilityViewModel,
    id: Long,
    request: CancellationRequest,
): suspend CoroutineScope.() -> Unit = {
    liveData.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(liveData, null) {
        // The Unit payload means the Resource reports only the outcome of the cancellation, with
        // no returned data.
        liveData.value = ResponseUtils.toResource(viewModel.repository.cancelBooking(id, request))
    }
}
