/*
 * Fetches one event's details for a path, id and request and publishes the loading and result
 * states into the given LiveData. The repository call runs inside
 * ApiResponseHandler.executeAndHandle, which receives that same LiveData.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel

class EventDetailsLoader(
    private val liveData: MutableLiveData<Resource<EventDetailsResponse>>,
    private val viewModel: EventViewModel,
    private val path: EventApiService.EventPath,
    private val eventId: Long,
    private val request: EventDetailsRequest
) {
    suspend fun load() {
        // Setting LiveData.value requires the main thread, so load() must be called from a
        // coroutine running on it.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            val response = viewModel.repository.fetchEventPage(path, eventId, request)
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
