/*
 * Loads event details described by an EventDetailsRequest into a LiveData. load first publishes a
 * loading state. It then runs an EventDetailsRequestFetcher inside
 * ApiResponseHandler.executeAndHandle. The fetcher replaces that state with the repository
 * response after ResponseUtils.toResource converts it.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.event.apiservice.EventApiService.EventPath
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel

class EventDetailsRequestLoader(
    private val liveData: MutableLiveData<Resource<EventDetailsResponse>>,
    private val viewModel: EventViewModel,
    private val path: EventPath,
    private val eventId: Long,
    private val request: EventDetailsRequest
) {

    suspend fun load() {
        // Sets the loading state before any request, so observers can show progress. Like every
        // value assignment here, it must run on the main thread.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle<EventDetailsResponse>(liveData, null) {
            // The same liveData goes to both executeAndHandle and the fetcher, so the fetcher's
            // result lands where observers already listen.
            EventDetailsRequestFetcher(liveData, viewModel, path, eventId, request).fetch()
        }
    }

    class EventDetailsRequestFetcher(
        private val liveData: MutableLiveData<Resource<EventDetailsResponse>>,
        private val viewModel: EventViewModel,
        private val path: EventPath,
        private val eventId: Long,
        private val request: EventDetailsRequest
    ) {

        suspend fun fetch() {
            // The request object is passed unchanged, together with path and eventId, to
            // fetchEventDetails.
            liveData.value = ResponseUtils.toResource(
                viewModel.repository.fetchEventDetails(path, eventId, request)
            )
        }
    }

}
