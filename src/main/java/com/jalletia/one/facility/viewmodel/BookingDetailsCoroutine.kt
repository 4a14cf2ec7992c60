/*
 * Returns a suspending block that fetches booking details and publishes them to the given
 * LiveData; nothing runs until a caller launches the block in a coroutine scope.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler
import app.log.ResponseUtils

fun bookingDetailsCoroutine(
    liveData: MutableLiveData<Resource<BookingDetailsResponse>>,
    viewModel: FacilityViewModel,
    request: BookingDetailsRequest,
): suspend CoroutineScope.() -> Unit = {
    liveData.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(liveData, null) {
        // Overwrites the loading state set above with the converted repository result.
        liveData.value = ResponseUtils.toResource(viewModel.repository.getBookingDetails(request))
    }
}
