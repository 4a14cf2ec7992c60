/*
 * Updates a booking through the repository and publishes a loading state followed by the converted
 * response. Because MutableLiveData.value must be set on the main thread, callers must run this
 * from a main-thread coroutine.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import app.log.ApiResponseHandler
import app.log.ResponseUtils

suspend fun FacilityViewModel.loadBookingDetails(
    _reservationResult: MutableLiveData<Resource<Long>>,
    item: BookingDetailsRequest,
) {
    _reservationResult.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(_reservationResult, null) {
        // A missing bookingId is sent as 0L instead of failing.
        val response = repository.updateBooking(item.bookingId ?: 0L, item)
        _reservationResult.value = ResponseUtils.toResource(response)
    }
}
