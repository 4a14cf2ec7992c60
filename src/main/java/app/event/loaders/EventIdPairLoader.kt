/*
 * Calls the repository's getEventAttendees with a path and two ids. It publishes a loading state,
 * then the converted response, into the given LiveData.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel

class EventIdPairLoader(
    private val liveData: MutableLiveData<Resource<EventDetailsResponse>>,
    private val viewModel: EventViewModel,
    private val path: EventApiService.EventPath,
    private val firstId: Long,
    private val secondId: Long
) {
    suspend fun load() {
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            val response = viewModel.repository.getEventAttendees(path, firstId, secondId)
            // The response passes through ResponseUtils.toResource before it is set. Like the
            // loading assignment, this line needs the main thread.
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
