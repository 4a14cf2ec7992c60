package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

/**
 * Fetch Time Slots
 * In this flow, all time slots are fetched based on the search criteria
 */
suspend fun FetchTimeSlots(result: MutableLiveData<Resource<List<TimeSlotInfo>>>, viewModel: GalderixViewModel, criteria: TimeSlotCriteria) {
    // Loading is posted first so observers see the request start; assigning value requires the
    // main thread. The block below then replaces it with the repository result.
    result.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(result, null){
        result.value = viewModel.repository.searchTimeSlots(criteria).toResource()
    }
}
