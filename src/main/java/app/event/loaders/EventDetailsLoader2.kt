/*
 * Loads one event instance, chosen by path, eventId, unitId and userId, into a LiveData. load
 * first publishes a loading state. It then passes ApiResponseHandler.executeAndHandle a block that
 * builds an EventDetailsFetcher and calls fetch. fetch replaces the loading state with the
 * repository result after ResponseUtils.toResource converts it.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.event.apiservice.EventApiService.EventPath
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel

class EventDetailsLoader2(
    private val liveData: MutableLiveData<Resource<EventDetailsResponse>>,
    private val viewModel: EventViewModel,
    private val path: EventPath,
    private val eventId: Long,
    private val unitId: Long,
    private val userId: Long
) {
    suspend fun load() {
        // Observers see the loading state before the request starts. Assigning value uses
        // LiveData's setValue, which must run on the main thread.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle<EventDetailsResponse>(liveData, null) {
            // A new fetcher is built on every load with the same arguments, so each one holds
            // nothing beyond its constructor values.
            EventDetailsFetcher(liveData, viewModel, path, eventId, unitId, userId).fetch()
        }
    }

    class EventDetailsFetcher(
        private val liveData: MutableLiveData<Resource<EventDetailsResponse>>,
        private val viewModel: EventViewModel,
        private val path: EventPath,
        private val eventId: Long,
        private val unitId: Long,
        private val userId: Long
    ) {

        suspend fun fetch() {
            // This single assignment is the only place the loaded response reaches the LiveData.
            liveData.value = ResponseUtils.toResource(
                viewModel.repository.fetchEventInstance(path, eventId, unitId, userId)
            )
        }
    }
}
