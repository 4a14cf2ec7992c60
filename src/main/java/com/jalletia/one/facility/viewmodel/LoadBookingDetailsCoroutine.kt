/*
 * Loads one booking's details by id into a caller-owned LiveData, setting the repository result
 * through toResource inside executeAndHandle.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingDetailsResponse
import app.log.executeAndHandle
import app.log.toResource

suspend fun FacilityViewModel.loadBookingDetails(
    bookingDetailsResult: MutableLiveData<Resource<BookingDetailsResponse>>,
    bookingId: Long
) {
    // Loading is set before the request starts, so observers see it first.
    bookingDetailsResult.value = Resource.loading(null)
    executeAndHandle(bookingDetailsResult, null) {
        bookingDetailsResult.value = repository.getBookingDetailsById(bookingId).toResource()
    }
}
