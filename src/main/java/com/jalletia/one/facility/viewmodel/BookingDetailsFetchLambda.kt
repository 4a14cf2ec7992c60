/*
 * Runs as a coroutine block that loads one booking's details by id from the view model's
 * repository, then converts the response into a Resource and publishes it to the shared result
 * LiveData.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingDetailsResponse
import kotlinx.coroutines.CoroutineScope
import app.log.executeAndHandle
import app.log.toResource

class BookingDetailsFetchLambda(
    val result: MutableLiveData<Resource<BookingDetailsResponse>>,
    val model: FacilityViewModel,
    val bookingId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the request so observers see loading while the call is in flight.
        result.value = Resource.loading(null)
        executeAndHandle(result, null) {
            val response = model.repository.getBookingDetailsById(bookingId)
            result.value = response.toResource()
        }
    }
}
