/*
 * Fetches the QR code for one facility id into a LiveData: load marks it as loading, then wraps
 * the private fetcher's repository call in ApiResponseHandler.executeAndHandle, and the fetcher
 * writes the converted result.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.QrCode

class QrCodeLoader(
    private val liveData: MutableLiveData<Resource<QrCode>>,
    private val viewModel: FacilityViewModel,
    private val facilityId: Long
) {
    suspend fun load() {
        liveData.value = Resource.loading(null)

        val fetcher = QrCodeFetcher(liveData, viewModel, facilityId)
        ApiResponseHandler.executeAndHandle(liveData, null) { fetcher.fetch() }
    }

    private class QrCodeFetcher(
        private val liveData: MutableLiveData<Resource<QrCode>>,
        private val viewModel: FacilityViewModel,
        private val facilityId: Long
    ) {
        suspend fun fetch() {
            val response = viewModel.repository.getQrCode(facilityId)
            // This runs after the suspending call resumes, so the coroutine must resume on the
            // main thread for this assignment to be allowed.
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
