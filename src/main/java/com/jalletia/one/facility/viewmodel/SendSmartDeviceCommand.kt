/*
 * Sends a command to one smart device and reports loading followed by the converted repository
 * response through the supplied LiveData. The call is wrapped in
 * ApiResponseHandler.executeAndHandle.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceCommand
import com.jalletia.one.facility.model.SmartDeviceCommandData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import retrofit2.Response

suspend fun FacilityViewModel.sendSmartDeviceCommand(
    _smartDeviceResult: MutableLiveData<Resource<SmartDevice>>,
    deviceId: String,
    data: SmartDeviceCommandData,
) {
    _smartDeviceResult.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(_smartDeviceResult, null) {
        val response =
            repository.sendSmartDeviceCommand(
                SmartDeviceCommand(
                    deviceId,
                    Gson().toJson(data),
                ),
            )
        _smartDeviceResult.value = ResponseUtils.toResource(response)
    }
}
