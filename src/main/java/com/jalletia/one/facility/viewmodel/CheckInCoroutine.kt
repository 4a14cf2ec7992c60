package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.h0_2
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.CheckInRequest
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler
import app.log.ResponseUtils

/**
 * Observers see loading before the check-in call starts, then the mapped result or a handled
 * error.
 */
fun checkInCoroutine(
    liveData: h0_2<Resource<Unit>>,
    viewModel: FacilityViewModel,
    request: CheckInRequest,
): suspend CoroutineScope.() -> Unit = {
    liveData.k(Resource.loading(null))
    ApiResponseHandler.executeAndHandle(liveData, null) {
        liveData.k(ResponseUtils.toResource(viewModel.repository.checkIn(request)))
    }
}
