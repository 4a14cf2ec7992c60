/*
 * Asks the repository to perform the REFRESH action on one smart device and publishes the outcome
 * through the supplied LiveData. The call runs inside ApiResponseHandler.executeAndHandle, and its
 * response is converted with ResponseUtils.toResource.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.constants.SmartDeviceActions
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceAction
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import retrofit2.Response

suspend fun FacilityViewModel.refreshSmartDevice(
    _smartDeviceResult: MutableLiveData<Resource<SmartDevice>>,
    deviceId: String,
) {
    // Loading is set before the request starts, so observers can show progress for its whole
    // duration.
    _smartDeviceResult.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(_smartDeviceResult, null) {
        val response =
            repository.performSmartDeviceAction(
                SmartDeviceAction(
                    deviceId,
                    SmartDeviceActions.REFRESH.action,
                ),
            )
        _smartDeviceResult.value = ResponseUtils.toResource(response)
    }
}
