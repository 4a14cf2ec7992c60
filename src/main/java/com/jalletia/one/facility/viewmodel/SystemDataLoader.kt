/*
 * Fetches the list of system data for one Date into a LiveData: load publishes a loading state,
 * then passes the private fetcher's call to ApiResponseHandler.executeAndHandle, and the fetcher
 * stores the converted response.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import java.util.Date

class SystemDataLoader(
    private val liveData: MutableLiveData<Resource<List<SystemData>>>,
    private val viewModel: FacilityViewModel,
    private val date: Date
) {
    suspend fun load() {
        liveData.value = Resource.loading(null)

        val fetcher = SystemDataFetcher(liveData, viewModel, date)
        ApiResponseHandler.executeAndHandle(liveData, null) { fetcher.fetch() }
    }

    private class SystemDataFetcher(
        private val liveData: MutableLiveData<Resource<List<SystemData>>>,
        private val viewModel: FacilityViewModel,
        private val date: Date
    ) {
        suspend fun fetch() {
            // The Date is fixed when the loader is constructed, so querying another date needs a
            // new loader.
            val response = viewModel.repository.getSystemData(date)
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
