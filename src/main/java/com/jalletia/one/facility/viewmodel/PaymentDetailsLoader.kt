/*
 * Fetches payment details for one BookingDetailsRequest into a LiveData in two steps: load
 * publishes a loading state with no data, then runs the private fetcher inside
 * ApiResponseHandler.executeAndHandle, which receives the same LiveData and null.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.PaymentDetails

class PaymentDetailsLoader(
    private val liveData: MutableLiveData<Resource<PaymentDetails>>,
    private val viewModel: FacilityViewModel,
    private val request: BookingDetailsRequest
) {
    suspend fun load() {
        liveData.value = Resource.loading(null)

        val fetcher = PaymentDetailsFetcher(liveData, viewModel, request)
        ApiResponseHandler.executeAndHandle(liveData, null) { fetcher.fetch() }
    }

    private class PaymentDetailsFetcher(
        private val liveData: MutableLiveData<Resource<PaymentDetails>>,
        private val viewModel: FacilityViewModel,
        private val request: BookingDetailsRequest
    ) {
        suspend fun fetch() {
            // The request given to the loader's constructor is passed straight through, and every
            // fetch reuses it, so calling load again repeats the same query.
            val response = viewModel.repository.getPaymentDetails(request)
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
