/*
 * Returns a suspending block that submits a check-in request, publishing a loading Resource and
 * then the converted repository result to the LiveData.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.CheckInRequest
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler
import app.log.ResponseUtils

/**
 * Creating the block triggers no repository call; the check-in happens only once the block is
 * launched.
 */
fun checkInCoroutine(
    liveData: MutableLiveData<Resource<Unit>>,
    viewModel: FacilityViewModel,
    request: CheckInRequest,
): suspend CoroutineScope.() -> Unit = {
    liveData.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(liveData, null) {
        liveData.value = ResponseUtils.toResource(viewModel.repository.checkIn(request))
    }
}
