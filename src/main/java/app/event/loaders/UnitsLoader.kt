/*
 * Loads a list of UnitInfo into a LiveData. load publishes a loading state and then runs
 * UnitsFetcher inside ApiResponseHandler.executeAndHandle. The fetcher stores the converted
 * repository result in place of that state.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.viewmodel.EventViewModel

class UnitsLoader(private val liveData: MutableLiveData<Resource<List<UnitInfo>>>,
                  private val viewModel: EventViewModel) {

    suspend fun load() {
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle<List<UnitInfo>>(liveData, null) {
            UnitsFetcher(liveData, viewModel).fetch()
        }
    }

    class UnitsFetcher (private val liveData: MutableLiveData<Resource<List<UnitInfo>>>
                    , private val viewModel: EventViewModel) {
        suspend fun fetch() {
            // The list comes from repository.getEventTypes, which takes no arguments.
            liveData.value = ResponseUtils.toResource(viewModel.repository.getEventTypes())
        }
    }
}
