/*
 * Fetches the invite setting from the view model's repository into a LiveData: load posts a
 * loading state, then runs the private fetcher through ApiResponseHandler.executeAndHandle, and
 * the fetcher stores the converted response in that same LiveData.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.InviteSettingInfo

class InviteSettingLoader(
    private val liveData: MutableLiveData<Resource<InviteSettingInfo>>,
    private val viewModel: FacilityViewModel
) {
    suspend fun load() {
        // Any earlier data is dropped here, and assigning value must happen on the main thread.
        liveData.value = Resource.loading(null)

        val fetcher = InviteSettingFetcher(liveData, viewModel)
        ApiResponseHandler.executeAndHandle(liveData, null) { fetcher.fetch() }
    }

    private class InviteSettingFetcher(
        private val liveData: MutableLiveData<Resource<InviteSettingInfo>>,
        private val viewModel: FacilityViewModel
    ) {
        suspend fun fetch() {
            val response = viewModel.repository.getInviteSetting()
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
