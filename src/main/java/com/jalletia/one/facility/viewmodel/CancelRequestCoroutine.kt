package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.h0_2
import com.jalletia.common.model.Resource
import com.jalletia.one.event.model.CancellationRequest
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler
import app.log.ResponseUtils

/**
 * Emits loading first, then replaces it with the cancel result; failures are routed into the same
 * live data by the handler.
 */
fun cancelRequestCoroutine(
    liveData: h0_2<Resource<Unit>>,
    viewModel: FacilityViewModel,
    id: Long,
    request: CancellationRequest,
): suspend CoroutineScope.() -> Unit = {
    liveData.k(Resource.loading(null))
    ApiResponseHandler.executeAndHandle(liveData, null) {
        liveData.k(ResponseUtils.toResource(viewModel.repository.cancelBooking(id, request)))
    }
}
