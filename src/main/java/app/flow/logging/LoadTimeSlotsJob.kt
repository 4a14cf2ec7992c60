/*
 * Loads the time slots that match criteria and publishes the result through liveData. load first
 * posts a loading state. It then runs the repository fetch inside
 * ApiResponseHandler.executeAndHandle, which gets the same liveData, and stores the response
 * converted by toResource. Because it assigns liveData.value directly, load must run on the main
 * thread.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class LoadTimeSlotsJob(
    private val liveData: MutableLiveData<Resource<List<TimeSlotInfo>>>,
    private val viewModel: GalderixViewModel,
    private val criteria: TimeSlotCriteria
) {

    suspend fun load() {
        // Observers see a loading state with no data before the request starts.
        liveData.value = Resource.loading(null)

        ApiResponseHandler.executeAndHandle(
            liveData,
            null
        ) {
            liveData.value = viewModel.repository.fetchTimeSlots(criteria).toResource()
        }
    }
}
