/*
 * Loads the list of SystemData for one date through the repository's getEventsByDate. It publishes
 * the loading and result states into the given LiveData.
 */
package app.event.loaders

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.viewmodel.EventViewModel
import java.util.Date

class SystemDataLoader(
    private val liveData: MutableLiveData<Resource<List<SystemData>>>,
    private val viewModel: EventViewModel,
    private val date: Date
) {
    suspend fun load() {
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            // The Date captured at construction is passed unchanged, so every call to load()
            // queries the same date.
            val response = viewModel.repository.getEventsByDate(date)
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
