/*
 * Calls the repository's updateEvent with a path and two ids. It publishes a loading state, then
 * the converted list of InvitationDetails, into the given LiveData.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.event.viewmodel.EventViewModel

class InvitationsLoader(
    private val liveData: MutableLiveData<Resource<List<InvitationDetails>>>,
    private val viewModel: EventViewModel,
    private val path: EventApiService.EventPath,
    private val firstId: Long,
    private val secondId: Long
) {
    suspend fun load() {
        // Observers get a loading Resource with null data before the request starts, so the
        // previous value is replaced until the call completes.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            val response = viewModel.repository.updateEvent(path, firstId, secondId)
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
